/*
 * Holds one ontology: classes read from an XML Schema-style definition, and instances read from
 * data elements named after those classes. cargarOntologia and prueba both walk xs:element, then
 * xs:complexType, then xs:sequence, then xs:element, turning each top-level xs:element into a
 * Clase and each nested one into a Slot. prueba keeps a slot only when it carries an xs:list with
 * an xs:maxLength restriction. cargarOntologia2 must run after one of them, because it matches
 * element tag names against the class names already in clases. muestraonto opens a non-modal
 * dialog that sets the ontology's name and parent entry when Accept is pressed.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Defines an ontology
 */
public class Ontologia {
    /**
     * Set by the Accept button in muestraonto; none of the loaders in this class assign it.
     */
    String nombre;
    String id;
    /**
     * Clase objects in document order, appended by cargarOntologia and by prueba. Neither method
     * clears the Vector, so loading twice, or running both loaders, duplicates the classes.
     */
    Vector clases = new Vector();
    /**
     * Every Instancia loaded by cargarOntologia2, across all classes. Each one is also held in its
     * own class's instancias Vector.
     */
    Vector instancias = new Vector();
    /**
     * The entry chosen under Is a in muestraonto, stored exactly as the combo box shows it,
     * padding spaces included.
     */
    String padre;

    public void GuardarOntologia() {

    }

    /**
     *  Loads the instances of the known classes
     *	@param children NodeList with nodes of the instances. 
     */
    public void cargarOntologia2(NodeList children) {
        // Every element child is compared with every known class name, and each matching class
        // gets its own Instancia, so two classes with the same name would each receive one. With
        // classes Persona and Coche, a <Coche> element creates one Instancia that is stored both
        // here and in Coche's list. An element that matches no class is ignored, and so is every
        // element while clases is empty.
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element) {
                Element childElement = (Element) child;
                Enumeration a = clases.elements();
                while (a.hasMoreElements()) {
                    Clase c = (Clase) a.nextElement();
                    String nom = c.nombre;
                    if (childElement.getTagName().equals(nom)) {
                        Instancia insta = new Instancia();
                        // The instance loads itself from its element, with its class passed in.
                        // Its clase field is then set to the matching class name.
                        insta.cargarInstancia(childElement, c);
                        insta.clase = nom;
                        instancias.add(insta);
                        c.instancias.add(insta);
                    }//if
                }//while
            }//if
        }//for
    }
        /**
         *  Loads the classes of an ontology; a slot is only added
         *  when it has an xs:list with a xs:maxLength restriction
         *	@param children NodeList with nodes of ontology. 
         */
        public void prueba (NodeList children){
            // Only direct xs:element children become classes. Each class is added before its slots
            // are read, so a class with no qualifying slot is still kept, with an empty slot list.
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child instanceof Element) {
                    Element childElement = (Element) child;
                    if (childElement.getTagName().equals("xs:element"))
                    {
                        Clase clas = new Clase();
                        String nom = childElement.getAttribute("name");
                        clas.nombre = nom;
                        clases.add(clas);
                        // Descends through xs:complexType and then xs:sequence. At each depth the
                        // instanceof and tag checks skip whitespace text nodes and any other
                        // elements.
                        NodeList hijosbehavior = childElement.getChildNodes();
                        for (int j = 0; j < hijosbehavior.getLength(); j++) {
                            Node hijo = hijosbehavior.item(j);
                            if (hijo instanceof Element) {
                                Element elementohijo = (Element) hijo;
                                if (elementohijo.getTagName()
                                        .equals("xs:complexType")) {
                                    NodeList listado = elementohijo
                                            .getChildNodes();
                                    for (int x = 0; x < listado.getLength(); x++) {
                                        Node nodo = listado.item(x);
                                        if (nodo instanceof Element) {
                                            Element elemento = (Element) nodo;
                                            if (elemento.getTagName().equals(
                                                    "xs:sequence")) {
                                                NodeList list = elemento
                                                        .getChildNodes();
                                                for (int w = 0; w < list
                                                        .getLength(); w++) {
                                                    Node nodode = list.item(w);
                                                    if (nodode instanceof Element) {
                                                        Element ele = (Element) nodode;
                                                        if (ele.getTagName()
                                                                .equals(
                                                                        "xs:element")) {
                                                            // One Slot is built per nested xs:element, filled
                                                            // from its name and kdm attributes. The xs:list
                                                            // search below then decides whether the slot is
                                                            // kept.
                                                            Slot lot = new Slot();
                                                            String nana = ele
                                                                    .getAttribute("name");
                                                            lot.nombre = nana;
                                                            nana = ele
                                                                    .getAttribute("kdm:data");
                                                            lot.tipo = nana;
                                                            // kdm:data array makes the slot a vector, taking its
                                                            // element type from kdm:item and its length from
                                                            // kdm:size. kdm:data string reads only kdm:size, and
                                                            // any other value keeps kdm:data as the type. For
                                                            // example data array, item int and size 3 give
                                                            // vector true, tipo int and numelementos 3.
                                                            if (nana
                                                                    .equals("array")) {
                                                                lot.vector = true;
                                                                nana = ele
                                                                        .getAttribute("kdm:item");
                                                                lot.tipo = nana;
                                                                nana = ele
                                                                        .getAttribute("kdm:size");
                                                                lot.numelementos = nana;
                                                            }//if
                                                            else if (nana
                                                                    .equals("string")) {
                                                                nana = ele
                                                                        .getAttribute("kdm:size");
                                                                lot.numelementos = nana;
                                                            }//
                                                            NodeList listado2 = ele
                                                                    .getChildNodes();
                                                            for (int x1 = 0; x1 < listado2
                                                                    .getLength(); x1++) {
                                                                Node nodo2 = listado2
                                                                        .item(x1);
                                                                if (nodo2 instanceof Element) {
                                                                    Element elemento2 = (Element) nodo2;

                                                                    // An xs:list child replaces tipo with its itemType
                                                                    // attribute, overriding whatever kdm:data or
                                                                    // kdm:item set above.
                                                                    if (elemento2
                                                                            .getTagName()
                                                                            .equals(
                                                                                    "xs:list")) {//if-select
                                                                        String tip = elemento2
                                                                                .getAttribute("itemType");
                                                                        lot.tipo = tip;
                                                                        NodeList listado3 = elemento2
                                                                                .getChildNodes();
                                                                        for (int x2 = 0; x2 < listado3
                                                                                .getLength(); x2++) {
                                                                            Node nodo3 = listado3
                                                                                    .item(x2);
                                                                            if (nodo3 instanceof Element) {
                                                                                Element elemento3 = (Element) nodo3;
                                                                                // Only an xs:restriction inside the list is
                                                                                // searched, and only an xs:maxLength child of that
                                                                                // restriction sets the length.
                                                                                if (elemento3
                                                                                        .getTagName()
                                                                                        .equals(
                                                                                                "xs:restriction")) {//if1
                                                                                    NodeList listado4 = elemento3
                                                                                            .getChildNodes();
                                                                                    for (int x3 = 0; x3 < listado4
                                                                                            .getLength(); x3++) {
                                                                                        Node nodo4 = listado4
                                                                                                .item(x3);
                                                                                        if (nodo4 instanceof Element) {
                                                                                            Element elemento4 = (Element) nodo4;
                                                                                            if (elemento4
                                                                                                    .getTagName()
                                                                                                    .equals(
                                                                                                            "xs:maxLength")) {
                                                                                                // The maxLength value replaces any kdm:size, and the
                                                                                                // slot is added at this point. A list whose
                                                                                                // restriction has two maxLength children adds the
                                                                                                // same slot twice, and one with none never adds it.
                                                                                                // So itemType xs:integer with maxLength 5 ends as
                                                                                                // tipo xs:integer and numelementos 5.
                                                                                                String num = elemento4
                                                                                                        .getAttribute("value");
                                                                                                lot.numelementos = num;
                                                                                                clas.slots
                                                                                                        .add(lot);
                                                                                            }//if
                                                                                        }//if
                                                                                    }//for
                                                                                }//if1
                                                                            }//if
                                                                        }//for
                                                                    }//if-select
                                                                }//if

                                                            }//for
                                                        }//if
                                                    }//if   
                                                }//for
                                            }//if
                                        }//if
                                    }//for
                                }//if2
                            }//if
                        }//for
                    }//if
                }//if-children instanceof node  
            }//for
        }

        /**
         *  This method load an ontology from the Knowledge file
         *	@param children NodeList with nodes of ontology. 
         */
        public void cargarOntologia (NodeList children){
            // Follows the same walk and attribute reading as prueba, but every nested xs:element
            // in the sequence becomes a slot. There is no xs:list lookup, so the type stays
            // whatever kdm:data or kdm:item gave.
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child instanceof Element) {
                    Element childElement = (Element) child;
                    if (childElement.getTagName().equals("xs:element"))
                    {
                        Clase clas = new Clase();
                        String nom = childElement.getAttribute("name");
                        clas.nombre = nom;
                        clases.add(clas);
                        NodeList hijosbehavior = childElement.getChildNodes();
                        for (int j = 0; j < hijosbehavior.getLength(); j++) {
                            Node hijo = hijosbehavior.item(j);
                            if (hijo instanceof Element) {
                                Element elementohijo = (Element) hijo;
                                if (elementohijo.getTagName()
                                        .equals("xs:complexType")) {
                                    NodeList listado = elementohijo
                                            .getChildNodes();
                                    for (int x = 0; x < listado.getLength(); x++) {
                                        Node nodo = listado.item(x);
                                        if (nodo instanceof Element) {
                                            Element elemento = (Element) nodo;
                                            if (elemento.getTagName().equals(
                                                    "xs:sequence")) {
                                                NodeList list = elemento
                                                        .getChildNodes();
                                                for (int w = 0; w < list
                                                        .getLength(); w++) {
                                                    Node nodode = list.item(w);
                                                    if (nodode instanceof Element) {
                                                        Element ele = (Element) nodode;
                                                        if (ele.getTagName()
                                                                .equals(
                                                                        "xs:element")) {
                                                            // Fields follow kdm:data as in prueba: array sets
                                                            // vector, the item type and the size, while string
                                                            // sets only the size.
                                                            Slot lot = new Slot();
                                                            String nana = ele
                                                                    .getAttribute("name");
                                                            lot.nombre = nana;
                                                            nana = ele
                                                                    .getAttribute("kdm:data");
                                                            lot.tipo = nana;
                                                            if (nana
                                                                    .equals("array")) {
                                                                lot.vector = true;
                                                                nana = ele
                                                                        .getAttribute("kdm:item");
                                                                lot.tipo = nana;
                                                                nana = ele
                                                                        .getAttribute("kdm:size");
                                                                lot.numelementos = nana;
                                                            }//if
                                                            else if (nana
                                                                    .equals("string")) {
                                                                nana = ele
                                                                        .getAttribute("kdm:size");
                                                                lot.numelementos = nana;
                                                            }//
                                                           
                                                             // Added unconditionally, so the slots keep their
                                                             // sequence order within the class.
                                                             clas.slots
                                                                    .add(lot);
                                                         
                                                        }//if
                                                    }//if   
                                                }//for
                                            }//if
                                        }//if
                                    }//for
                                }//if2
                            }//if
                        }//for
                    }//if
                }//if-children instanceof node  
            }//for
        }

        public void muestraonto (Frame frame){
            Frame fa = frame;
            // The dialog is built without the modal flag, so show returns at once. nombre and
            // padre are set only later, when Accept is pressed with a non-empty name.
            final JDialog dialog = new JDialog(frame, "Define una nueva clase");
            final JTextField eNombre = new JTextField();
            final JComboBox tipo = new JComboBox();
            tipo.setPreferredSize(new Dimension(340, 30));
            Container contentPane = dialog.getContentPane();
            // Placed 100 pixels right of and below the frame's position on screen, sized 400 by
            // 490.
            dialog.setBounds(frame.getLocationOnScreen().x + 100,
                    frame.getLocationOnScreen().y + 100, 400, 490);
            JPanel contenedor = new JPanel();
            // Two rows with a 15 pixel vertical gap: the name panel above the Is a panel.
            contenedor.setLayout(new GridLayout(2, 1, 0, 15));
            JPanel panelbotones = new JPanel();
            JButton bacepta = new JButton(" Accept ");
            JButton bcancela = new JButton(" Cancel ");
            bacepta.setRequestFocusEnabled(false);
            bacepta.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Only an empty name is rejected, and the message leaves the dialog open. Any
                    // other text is stored together with the chosen parent, and the dialog closes.
                    if (eNombre.getText().length() == 0) {
                        new Mensaje(fa, "Error", "Name invalid");
                        return;
                    }// if-length
                    else {
                        nombre = eNombre.getText();
                        // tipo holds a single entry, which is selected automatically when it is
                        // added, so padre receives that entry with its padding spaces.
                        padre = (String) tipo.getSelectedItem();
                        dialog.dispose();
                    }//if-length
                }//fun
            }); //listener
            bcancela.setRequestFocusEnabled(false);
            bcancela.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dialog.dispose();
                }
            });
            panelbotones.add(bacepta);
            panelbotones.add(bcancela);
            panelbotones.setBorder(BorderFactory
                    .createEmptyBorder(10, 10, 10, 10));
            JPanel botones2 = new JPanel();
            // Three stacked rows with a 5 pixel gap for the add, edit and delete slot buttons.
            botones2.setLayout(new GridLayout(3, 1, 0, 5));
            JButton badd = new JButton(" Add Slot ");
            JButton bedit = new JButton(" Edit Slot ");
            JButton bcancel = new JButton("Delete Slot");
            badd.setPreferredSize(new Dimension(30, 30));
            botones2.add(badd);
            botones2.add(bedit);
            botones2.add(bcancel);
            String[] columnNames = { "First Name", "Last Name" };
            // Twelve rows of two empty cells, so the slot table opens as a blank twelve-row grid
            // under the two column titles.
            Object[][] data = { { "", "" }, { "", "" }, { "", "" }, { "", "" },
                    { "", "" }, { "", "" }, { "", "" }, { "", "" }, { "", "" },
                    { "", "" }, { "", "" }, { "", "" } };
            final JTable table = new JTable(data, columnNames);
            JScrollPane scrollpane = new JScrollPane(table);
            // Sets the visible table area to 180 by 190 pixels; rows beyond that scroll inside the
            // JScrollPane.
            table.setPreferredScrollableViewportSize(new Dimension(180, 190));
            table.setShowHorizontalLines(false);
            eNombre.setColumns(30);
            JPanel panelnom = new JPanel();
            panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
            panelnom.add(eNombre);
            JPanel ptipo = new JPanel();
            ptipo.setBorder(BorderFactory.createTitledBorder("Is a"));
            ptipo.add(tipo);
            JPanel pslots = new JPanel();
            pslots.setBorder(BorderFactory.createTitledBorder(" Slots "));
            // pslots keeps FlowLayout, so EAST and WEST have no effect. The add order places
            // the table first and the buttons after it.
            pslots.add(scrollpane, BorderLayout.EAST);
            pslots.add(botones2, BorderLayout.WEST);
            tipo.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                }//actionperformed
            });//ActionListener
            tipo.addItem("  Clase  ");
            contenedor.add(panelnom);
            contenedor.add(ptipo);
            // The content pane keeps JDialog's default BorderLayout, so these constraints take
            // effect: name and parent on top, slot panel in the middle, buttons at the bottom.
            contentPane.add(contenedor, BorderLayout.NORTH);
            contentPane.add(pslots, BorderLayout.CENTER);
            contentPane.add(panelbotones, BorderLayout.SOUTH);
            dialog.show();
        }
    }
