/*
 * Holds one MKS of an agent: its name, id, importance, method, type and an ordered Vector of Level
 * objects. GuardarMks and GuardarMks2 write it as an <mks> element with name, importance, method
 * and type children followed by each level, and cargarMks reads that same layout back, building
 * one Level per <level> child. newmks and editarpropertiesmk open modal Swing dialogs that set the
 * fields in place; newmks also inserts a node into a project tree. Buscamks finds an MKS by name
 * in an agent's mks Vector.
 */
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * A MKS of an agent, made up of levels
 */
public class Mks {
    /**
     * Display name. Both dialogs reject an empty name or one of the reserved labels they list, and
     * newmks also rejects a name that another MKS of the agent already has.
     */
    String nombre;
    /**
     * Written as the id attribute of <mks>; newmks sets it to one more than the number of MKS the
     * agent already has.
     */
    String id;
    /**
     * Kept as text: newmks starts it at "0", and the edit dialog accepts any non-empty string
     * without checking that it is a number.
     */
    String importancia;
    /**
     * In the edit dialog this is one of Multiple or Refinement; newmks starts it as Refinement.
     */
    String metodo;
    /**
     * In the edit dialog this is Mandatory or Optional; newmks starts it as Mandatory.
     */
    String type;
    /**
     * Levels in file order. Every element must be a Level, because both save methods cast each
     * one.
     */
    Vector level = new Vector();
    DefaultPort puerto;
    DefaultGraphCell cuadro;
    /**
     * Set by editarpropertiesmk: 1 when Accept gave the MKS a new name, and 0 when the name is
     * unchanged or the dialog was closed without a successful Accept.
     */
    int valido;

    /**
     *  This method save a MKS into the Knowledge file
     *	@param salida Knowledge file
     */
    public int GuardarMks(FileWriter salida, int cont) {
        // Writes the fields as child elements, each value passed through Xml.escapar, then one
        // block per level, then the closing tag. cont numbers the levels: each level receives the
        // current value and cont goes up by one afterwards. So cont 3 with two levels writes them
        // as 3 and 4 and returns 5.
        try {
            salida.write("<mks id=\"" + Xml.escapar(id) + "\">" + "\n");
            salida.write("<name>" + Xml.escapar(nombre) + "</name>" + "\n");
            salida.write("<importance>" + Xml.escapar(importancia) + "</importance>" + "\n");
            salida.write("<method>" + Xml.escapar(metodo) + "</method>" + "\n");
            salida.write("<type>" + Xml.escapar(type) + "</type>" + "\n");
            Enumeration le = level.elements();
            while (le.hasMoreElements()) {
                Level les = (Level) le.nextElement();
                les.GuardarLevel(salida, cont);
                cont++;
            }
            salida.write("</mks>");
            salida.write("\n");
        } catch (Exception e) {
            // A write failure is only printed. The method still returns cont, which then counts
            // only the levels whose write finished before the failure.
            System.err.println("Error al escribir: " + e.getMessage());
            e.printStackTrace();
        }
        return cont;
    }

    /**
     * Same layout as GuardarMks, but ks is passed to each level's GuardarLevel2. The returned
     * cont is likewise advanced by one per level.
     */
    public int GuardarMks2(FileWriter salida, int cont, Vector ks) {
        try {
            salida.write("<mks id=\"" + Xml.escapar(id) + "\">" + "\n");
            salida.write("<name>" + Xml.escapar(nombre) + "</name>" + "\n");
            salida.write("<importance>" + Xml.escapar(importancia) + "</importance>" + "\n");
            salida.write("<method>" + Xml.escapar(metodo) + "</method>" + "\n");
            salida.write("<type>" + Xml.escapar(type) + "</type>" + "\n");
            Enumeration le = level.elements();
            while (le.hasMoreElements()) {
                Level les = (Level) le.nextElement();
                // ks is passed unchanged to every level; this method does not read it itself.
                les.GuardarLevel2(salida, cont, ks);
                cont++;
            }
            salida.write("</mks>");
            salida.write("\n");
        } catch (Exception e) {
            System.err.println("Error al escribir: " + e.getMessage());
            e.printStackTrace();
        }
        return cont;
    }

    /**
     *  This method load a MKS from the Knowledge file
     *	@param childElement element with the nodes of the MKS 
     */
    public void cargarMks(Element childElement) {
        // Reads the layout GuardarMks writes. Tags other than name, importance, method, type and
        // level are skipped, and a missing tag leaves that field's earlier value. Levels are
        // appended to the existing Vector, so loading twice into one object doubles them.
        id = childElement.getAttribute("id");
        NodeList hijosmks = childElement.getChildNodes();
        for (int j = 0; j < hijosmks.getLength(); j++) {
            Node hijo = hijosmks.item(j);
            if (hijo instanceof Element) {
                Element elementohijo = (Element) hijo;
                // The first child of every child element, level included, must be a Text node. The
                // cast and getData run before the tag is checked, so an empty element, or one
                // whose first child is an element, throws here.
                Text textNode = (Text) elementohijo.getFirstChild();
                String text = textNode.getData().trim();
                if (elementohijo.getTagName().equals("name"))
                    nombre = text;
                else if (elementohijo.getTagName().equals("importance"))
                    importancia = text;
                else if (elementohijo.getTagName().equals("method"))
                    metodo = text;
                else if (elementohijo.getTagName().equals("type"))
                    type = text;
                else if (elementohijo.getTagName().equals("level")) {
                    // Each level element becomes a new Level that loads itself and is appended, so
                    // the levels keep document order.
                    Level nivel = new Level();
                    nivel.cargarlevel(elementohijo);
                    level.add(nivel);
                } //hay level
            }// hay elemento
        }// for
    }// fun

    /**
     *  This method defines a new MKS  
     */
    public void newmks(Frame frame, Agente ag, DefaultMutableTreeNode nodo,
            final DefaultTreeModel model, int hijos, JTree arbolProyectos) {
        Frame fa = frame;
        // The dialog is modal, so the show call at the end blocks until Accept succeeds or Cancel
        // disposes it.
        final JDialog dialog = new JDialog(frame, " Add a new Mks", true);
        final JTextField eNombre = new JTextField();
        Container contentPane = dialog.getContentPane();
        dialog.setBounds(frame.getLocationOnScreen().x + 100, frame
                .getLocationOnScreen().y + 100, 300, 150);
        JPanel panelbotones = new JPanel();
        JButton bAceptar = new JButton(" Accept ");
        JButton bCancel = new JButton(" Cancel ");
        bAceptar.setRequestFocusEnabled(false);
        bAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The four fields are assigned before the name is checked, with fixed defaults for
                // type, method and importance. A rejected name therefore still leaves these values
                // on this object.
                nombre = eNombre.getText();
                type = "Mandatory";
                metodo = "Refinement";
                importancia = "0";
                // An empty name or one of the reserved labels below is rejected with a message.
                // Returning keeps the dialog open for another try.
                if (eNombre.getText().length() == 0) {
                    new Mensaje(fa, "Error", "Name invalid");
                    return;
                }// if-length
                else if (eNombre.getText().equals("Entities")
                        || eNombre.getText().equals("Ontology")
                        || eNombre.getText().equals("Control")
                        || eNombre.getText().equals("In-agents")
                        || eNombre.getText().equals("Behavior")
                        || eNombre.getText().equals("MKS")
                        || eNombre.getText().equals("KS")
                        || eNombre.getText().equals("Classes")
                        || eNombre.getText().equals("Instances")
                        || eNombre.getText().equals("Focus")
                        || eNombre.getText().equals("Rules")
                        || eNombre.getText().equals("Project")) {
                    new Mensaje(fa, "Error", "Name invalid");
                    return;
                }// if-reserved
                else {
                    // Counts the agent's existing MKS while looking for an exact, case-sensitive
                    // name match; any match stops with an error.
                    Enumeration a = ag.mks.elements();
                    int cont = 0;
                    while (a.hasMoreElements()) {
                        Mks mekese = (Mks) a.nextElement();
                        cont++;
                        if (mekese.nombre.equals(nombre)) {
                            new Mensaje(fa, "Error", "Repeated name");
                            return;
                        }//if
                    }//while
                    // The id is the count plus one, so with three existing MKS the new one gets id
                    // "4".
                    cont++;
                    id = Integer.toString(cont);
                    DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(
                            nombre);
                    // The new node goes under nodo at child index hijos. Its path from the root is
                    // then built so the tree can scroll it into view.
                    model.insertNodeInto(nuevo, nodo, hijos);
                    TreeNode[] nodes = model.getPathToRoot(nuevo);
                    TreePath path = new TreePath(nodes);
                    arbolProyectos.scrollPathToVisible(path);
                    dialog.dispose();
                }//else
            }//fun
        });//listener
        bCancel.setRequestFocusEnabled(false);
        bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        panelbotones.add(bAceptar);
        panelbotones.add(bCancel);
        panelbotones.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        eNombre.setColumns(20);
        JPanel panelnom = new JPanel();
        panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
        panelnom.add(eNombre);
        contentPane.add(panelnom, BorderLayout.CENTER);
        contentPane.add(panelbotones, BorderLayout.SOUTH);
        dialog.show();
    }//fun

    /**
     *  This method edit an existing MKS  
     */
    public void editarpropertiesmk(Frame frame, String compra) {
        Frame fa = frame;
        // The dialog is modal, so a caller can read valido and the fields once show returns.
        final JDialog dialog = new JDialog(frame, " Edit properties : MKS "
                + compra, true);
        final JTextField eNombre = new JTextField();
        eNombre.setText(compra);
        // Reset before the dialog opens, so closing with Cancel leaves 0.
        valido = 0;
        // Compared with the accepted name to decide whether the MKS was renamed.
        final String nombreoriginal = compra;
        final JTextField impor = new JTextField();
        impor.setText(importancia);
        String[] metodos = { "Multiple", "Refinement" };
        String[] tipode = { "Mandatory", "Optional" };
        final JComboBox meto = new JComboBox(metodos);
        final JComboBox typ = new JComboBox(tipode);
        Container contentPane = dialog.getContentPane();
        dialog.setBounds(frame.getLocationOnScreen().x + 100, frame
                .getLocationOnScreen().y + 100, 300, 280);
        JPanel panelbotones = new JPanel();
        JButton bAceptar = new JButton(" Accept ");
        JButton bCancel = new JButton(" Cancel ");
        bAceptar.setRequestFocusEnabled(false);
        bAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // nombre and valido are updated only once every check passes, so Cancel after a
                // rejected name leaves them as they were.
                if (eNombre.getText().length() == 0) {
                    new Mensaje(fa, "Error", "Name invalid");
                    return;
                }// if-length
                else if (eNombre.getText().equals("Entities")
                        || eNombre.getText().equals("Ontology")
                        || eNombre.getText().equals("Control")
                        || eNombre.getText().equals("In-agents")
                        || eNombre.getText().equals("Behavior")
                        || eNombre.getText().equals("MKS")
                        || eNombre.getText().equals("KS")
                        || eNombre.getText().equals("Classes")
                        || eNombre.getText().equals("Instances")
                        || eNombre.getText().equals("Focus")
                        || eNombre.getText().equals("Rules")
                        || eNombre.getText().equals("Project")) {
                    new Mensaje(fa, "Error", "Name invalid");
                    return;
                }// if-reserved
                else {
                    // Importance must be non-empty. If it is, importance, method, type and name
                    // are stored together and the dialog closes; otherwise an error is shown and
                    // none of them change.
                    if (impor.getText().length() > 0) {
                        importancia = impor.getText();
                        String auxi = (String) meto.getSelectedItem();
                        if (auxi.length() > 0)
                            metodo = auxi;
                        auxi = (String) typ.getSelectedItem();
                        if (auxi.length() > 0)
                            type = auxi;
                        nombre = eNombre.getText();
                        // Accepting the same text as the original name gives 0, so valido is 1
                        // only on a real rename.
                        if (nombreoriginal.equals(nombre)) {
                            valido = 0;
                        }// if
                        else
                            valido = 1;
                        dialog.dispose();
                    }// if-importancia
                    else
                        new Mensaje(fa, "Error", " Invalid importance");
                }//else
            }//fun
        });//listener
        bCancel.setRequestFocusEnabled(false);
        bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        panelbotones.add(bAceptar);
        panelbotones.add(bCancel);
        panelbotones.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel contenedor = new JPanel();
        eNombre.setColumns(20);
        JPanel panelnom = new JPanel();
        panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
        panelnom.add(eNombre);
        impor.setColumns(5);
        JPanel panelimpor = new JPanel();
        panelimpor.setBorder(BorderFactory.createTitledBorder("Importance"));
        panelimpor.add(impor);
        JPanel panelperi = new JPanel();
        panelperi.setBorder(BorderFactory.createTitledBorder("Method"));
        panelperi.add(meto);
        JPanel paneldead = new JPanel();
        paneldead.setBorder(BorderFactory.createTitledBorder("Type"));
        paneldead.add(typ);
        // Preselects the current values. A value that is not one of the two choices leaves the
        // combo box on its first item.
        meto.setSelectedItem(metodo);
        typ.setSelectedItem(type);
        // contenedor keeps JPanel's FlowLayout, so these BorderLayout constraints are ignored and
        // the three panels flow in add order.
        contenedor.add(panelimpor, BorderLayout.NORTH);
        contenedor.add(panelperi, BorderLayout.CENTER);
        contenedor.add(paneldead, BorderLayout.SOUTH);
        contentPane.add(panelnom, BorderLayout.NORTH);
        contentPane.add(contenedor, BorderLayout.CENTER);
        contentPane.add(panelbotones, BorderLayout.SOUTH);
        dialog.show();
    }//fun

    /**
    * Search a MKS with a especific name among the MKS of an agent
    * @param nombreb name of the MKS
    * @return Mks found, or null if there is none. 
    */
    public Mks Buscamks(String nombreb, Agente ag) {
        // Scans every MKS of the agent without stopping early, so with duplicate names the last
        // match is returned. validar records whether anything matched, and null is returned when
        // nothing did.
        Enumeration a = ag.mks.elements();
        int validar = 0;
        Mks encontrado = new Mks();
        while (a.hasMoreElements()) {
            Mks bes = (Mks) a.nextElement();
            if (nombreb.equals(bes.nombre)) {
                validar = 1;
                encontrado = bes;
            }// if
        }// while
        if (validar == 0)
            return null;
        return encontrado;
    }// fun
}
