/*
 * Holds one in-agent's name, numeric id, importance, period and deadline, plus three lists of
 * knowledge-source references, and moves them between memory, an XML file and Swing dialogs.
 * cargarInagent fills the fields from an in-agent element. GuardarInagent and GuardarInagent2
 * write the same element back, listing perception and cognition entries as Mks and action entries
 * as Ks, by name or by id respectively. newinagent and editarpropertiesin open modal dialogs that
 * check a name against reserved tree labels before changing the fields. Buscaina looks an in-agent
 * up by name in an Agente's inagent vector.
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

/**In-agent.
*/
public class Inagent {
//Variables del In agent y vectores para guardar elementos
String nombre,id,importancia,periodo,deadline;
/**
 * Perception entries; every element must be an Mks, because both save methods cast each one to
 * Mks.
 */
Vector percepcion;
/**
 * Cognition entries; like percepcion, each element must be an Mks for the save methods' casts to
 * succeed.
 */
Vector cognition;
/**
 * Action entries; each element must be a Ks, which is the type the save methods cast to and
 * cargarInagent creates.
 */
Vector action;
DefaultPort puerto;
DefaultGraphCell cuadro;
int valido;

/**
 * Creates the three empty lists so saving and loading can iterate or add without null checks; the
 * string fields stay null until cargarInagent or newinagent assigns them.
 */
public  Inagent () {
percepcion= new Vector();
cognition= new Vector();
action= new Vector();
}

  /**
    * Guarda el inagent del ag a un archivo
  */
    public void GuardarInagent(FileWriter salida) {
        // Writes an in-agent element whose perception, cognition and action children refer to each
        // Mks or Ks by its nombre; every value passes through Xml.escapar before it is placed in
        // text or an attribute.
        try {
            salida.write("<in-agent id=\"" + Xml.escapar(id) + "\">"+ "\n") ;
            salida.write("<name>" + Xml.escapar(nombre) + "</name>" + "\n") ;
            salida.write("<importance>" + Xml.escapar(importancia) + "</importance>"+ "\n");
            salida.write("<period>" + Xml.escapar(periodo) + "</period>"+ "\n");
            salida.write("<deadline>" + Xml.escapar(deadline) + "</deadline>"+ "\n" );
            // Only the perception opening tag is followed by a newline; the cognition and action
            // opening tags share a line with their first element.
            salida.write("<perception>\n");
            Enumeration in = percepcion.elements();
            while(in.hasMoreElements()) {
            Mks inax = (Mks)in.nextElement();
            salida.write("<element type =\"mks\" id=\"" + Xml.escapar(inax.nombre) + "\"/>" + "\n");
             }                        ;
            salida.write("</perception>");
            salida.write("\n");
            salida.write("<cognition>");
            Enumeration in2 = cognition.elements();
            while(in2.hasMoreElements()) {
            Mks inaw = (Mks)in2.nextElement();
            salida.write("<element type =\"mks\" id=\"" + Xml.escapar(inaw.nombre) + "\"/>" + "\n");
            }  ;
            salida.write("</cognition>");
            salida.write("\n");
            salida.write("<action>");
            Enumeration in3 = action.elements();
            while(in3.hasMoreElements()) {
            Ks inaz = (Ks)in3.nextElement();
            salida.write("<element type =\"ks\" id=\"" + Xml.escapar(inaz.nombre) + "\"/>" + "\n");
            }    ;
            salida.write("</action>");
            salida.write("\n");
            salida.write("</in-agent>");
            salida.write("\n");
        } catch (Exception e) {
            System.err.println("Error al escribir: " + e.getMessage());
            e.printStackTrace();
        }
}
//Guarda el in agent usando el id de los mks y ks
public void GuardarInagent2(FileWriter salida) {
        // Same layout as GuardarInagent, but each element's id attribute carries the component's
        // id field instead of its name; an Mks whose id is "3" is written as an element with
        // id="3".
        try {
            salida.write("<in-agent id=\"" + Xml.escapar(id) + "\">"+ "\n") ;
            salida.write("<name>" + Xml.escapar(nombre) + "</name>" + "\n") ;
            salida.write("<importance>" + Xml.escapar(importancia) + "</importance>"+ "\n");
            salida.write("<period>" + Xml.escapar(periodo) + "</period>"+ "\n");
            salida.write("<deadline>" + Xml.escapar(deadline) + "</deadline>"+ "\n" );
            salida.write("<perception>\n");
            Enumeration in = percepcion.elements();
            while(in.hasMoreElements()) {
            Mks inax = (Mks)in.nextElement();
            salida.write("<element type =\"mks\" id=\"" + Xml.escapar(inax.id) + "\"/>" + "\n");
             }                        ;
            salida.write("</perception>");
            salida.write("\n");
            salida.write("<cognition>");
            Enumeration in2 = cognition.elements();
            while(in2.hasMoreElements()) {
            Mks inaw = (Mks)in2.nextElement();
            salida.write("<element type =\"mks\" id=\"" + Xml.escapar(inaw.id) + "\"/>" + "\n");
            }  ;
            salida.write("</cognition>");
            salida.write("\n");
            salida.write("<action>");
            Enumeration in3 = action.elements();
            while(in3.hasMoreElements()) {
            Ks inaz = (Ks)in3.nextElement();
            salida.write("<element type =\"ks\" id=\"" + Xml.escapar(inaz.id) + "\"/>" + "\n");
            }    ;
            salida.write("</action>");
            salida.write("\n");
            salida.write("</in-agent>");
            salida.write("\n");
        } catch (Exception e) {
            System.err.println("Error al escribir: " + e.getMessage());
            e.printStackTrace();
        }
}
/**
 * Carga el inagent con los componentes del archivo xml.
 */
public void cargarInagent(Element childElement)
{
   // Only the id attribute and the direct child elements are read. Loaded entries are appended to
   // the existing lists, so loading into an in-agent that already has entries keeps the old ones
   // as well.
   id =childElement.getAttribute("id");
            //Si tiene hijos
            NodeList hijosinagent = childElement.getChildNodes();
            for (int j=0; j<hijosinagent.getLength(); j++)
            {
            Node hijo = hijosinagent.item(j);
              if (hijo instanceof Element) {
                Element elementohijo = (Element)hijo;
                if (elementohijo.getTagName().equals("name"))
                {
                   // Expects name, importance, period and deadline each to hold text as their
                   // first child node; the text is trimmed before it is stored.
                   Text textNode = (Text)elementohijo.getFirstChild();
                   String text = textNode.getData().trim();
                   nombre=text;
                }
                else
                {
                if (elementohijo.getTagName().equals("importance"))
                {
                   Text textNode = (Text)elementohijo.getFirstChild();
                   String text = textNode.getData().trim();
                   importancia=text;
                }
                else
                {
                if (elementohijo.getTagName().equals("period"))
                {
                   Text textNode = (Text)elementohijo.getFirstChild();
                   String text = textNode.getData().trim();
                   periodo=text;
                }
                else
                {
                if (elementohijo.getTagName().equals("deadline"))
                {
                   Text textNode = (Text)elementohijo.getFirstChild();
                   String text = textNode.getData().trim();
                   deadline=text;
                }
                else   if (elementohijo.getTagName().equals("perception"))
                {
                   // Each element child becomes a new Mks that carries only the id attribute
                   // value, placed in its nombre field; its other fields keep whatever a fresh Mks
                   // has.
                   NodeList percepciones = elementohijo.getChildNodes();
                   //Recorre las percepciones
                   for (int i=0; i<percepciones.getLength(); i++)
                   {
                      Node hijopercepciones = percepciones.item(i);
                      if (hijopercepciones instanceof Element) {
                      Element hijoper = (Element)hijopercepciones;
                      Text nododetexto = (Text)hijoper.getFirstChild();
                      // Children with any other tag name are ignored, as are text and comment
                      // nodes between elements.
                      if (hijoper.getTagName().equals("element"))
                       {
                       //Se prepara un mks con solo el id que tiene
                       String mekeses =hijoper.getAttribute("id");
                       Mks emekaese= new Mks();
                       emekaese.nombre=mekeses;
                       percepcion.add(emekaese);
                       }
                         }
                    }
                }
                else   if (elementohijo.getTagName().equals("cognition"))
                {
                   NodeList cogniciones = elementohijo.getChildNodes();
                   //Recorre las cogniciones
                   for (int i=0; i<cogniciones.getLength(); i++)
                   {
                      Node hijocogniciones = cogniciones.item(i);
                      if (hijocogniciones instanceof Element) {
                      Element hijocog = (Element)hijocogniciones;
                      Text nododetexto = (Text)hijocog.getFirstChild();
                      if (hijocog.getTagName().equals("element"))
                       {
                       //Se prepara un mks con solo el id que tiene
                       String cogni =hijocog.getAttribute("id");
                       Mks emekaese= new Mks();
                       emekaese.nombre=cogni;
                       cognition.add(emekaese);
                       }
                     }
                   }
                 }
                else  if (elementohijo.getTagName().equals("action"))
                {
                   // Action entries become Ks objects, matching the cast that both save methods
                   // use when writing them back.
                   NodeList acciones = elementohijo.getChildNodes();
                   //Recorre las acciones
                   for (int i=0; i<acciones.getLength(); i++)
                   {
                      Node hijoacciones = acciones.item(i);
                      if (hijoacciones instanceof Element) {
                      Element hijoac = (Element)hijoacciones;
                      Text nododetexto = (Text)hijoac.getFirstChild();
                      if (hijoac.getTagName().equals("element"))
                       {
                       //Se prepara un ks con solo el id que tiene
                       String aci =hijoac.getAttribute("id");
                       Ks emekaese= new Ks();
                       emekaese.nombre=aci;
                       action.add(emekaese);
                       }
                     }
                   }
                 }
                }
                }
             }
                 }
                 }
             }
 /**
    * setea un nuevo in-agent y lo crea y agrega en el arbol del gui
  */
 public void newinagent(final Frame  frame, final Agente ag,final DefaultMutableTreeNode nodo,final DefaultTreeModel model,final int hijos,final JTree arbolProyectos) {
  // The dialog is modal, so the show() call at the end blocks until Accept or Cancel disposes it.
  // A successful Accept sets nombre, id and the other fields and inserts a tree node, but does not
  // add this object to ag.inagent.
  final Frame fa= frame;
  final JDialog dialog = new JDialog(frame," Add a new In-agent" , true);
final JTextField eNombre;
eNombre= new JTextField();
  Container contentPane = dialog.getContentPane();
dialog.setBounds(frame.getLocationOnScreen().x+100,frame.getLocationOnScreen().y+100,300,150);
JPanel panelbotones= new JPanel();
  JButton bAceptar= new JButton(" Accept ");
  JButton bCancel= new  JButton(" Cancel ");
bAceptar.setRequestFocusEnabled(false);
  bAceptar.addActionListener(new ActionListener() {
// nombre is assigned before the checks because the duplicate test below compares the other
// in-agents' names against this field.
public void actionPerformed(ActionEvent e) { nombre=eNombre.getText();
     if (eNombre.getText().length()==0) {
new  Mensaje(fa, "Error", "Name invalid");
       return;
     }
   //Se validan palabras no permitidas para la creacion de nodos
      if (eNombre.getText().equals("Entities")      || eNombre.getText().equals("Ontology") || eNombre.getText().equals("Control") ||  eNombre.getText().equals("In-agents") ||
      eNombre.getText().equals("Behavior")  ||     eNombre.getText().equals("MKS")        ||     eNombre.getText().equals("KS")  ||
      eNombre.getText().equals("Classes")   ||     eNombre.getText().equals("Instances")  || eNombre.getText().equals("Focus") ||  eNombre.getText().equals("Rules")
      || eNombre.getText().equals("Project")    ){ new  Mensaje(fa, "Error", "Name invalid");
      return;}
//Se recorre el vector para ver si hay utlizada el mismo nombre
     Enumeration a= ag.inagent.elements();
     // cont counts the existing in-agents and one more is added after the loop, so the new id is
     // the list size plus one; with three in-agents the id becomes "4".
     int cont=0;
     while(a.hasMoreElements()){
      Inagent in=(Inagent)a.nextElement();
      cont++;
      // The comparison is exact and case-sensitive, so "Sensor" and "sensor" count as different
      // names.
      if (in.nombre.equals(nombre))
      {new  Mensaje(fa, "Error", "Repeated name");
       return;}

      }
       cont++;
       //Colocando numero al inagent
       id=Integer.toString(cont);
       // A new in-agent starts with "0" for period, importance and deadline; editarpropertiesin is
       // where these are changed later.
       periodo="0";
       importancia="0";
       deadline="0";
          DefaultMutableTreeNode nuevo =new DefaultMutableTreeNode(nombre);
          // hijos is the insertion index under nodo, so it must lie between zero and nodo's
          // current child count or the insert fails.
          model.insertNodeInto(nuevo,nodo, hijos );
          // The path from the root to the new node lets the tree scroll so the user sees the added
          // entry.
          TreeNode[] nodes = model.getPathToRoot(nuevo);
             TreePath path = new TreePath(nodes);
             arbolProyectos.scrollPathToVisible(path);
         dialog.dispose();
   }
                   });

bCancel.setRequestFocusEnabled(false);
  bCancel.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {dialog.dispose();
    } });
panelbotones.add(bAceptar);
panelbotones.add(bCancel);
 panelbotones.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
eNombre.setColumns(20);
 JPanel panelnom = new JPanel();
panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
panelnom.add(eNombre);
contentPane.add(panelnom, BorderLayout.CENTER);
  contentPane.add(panelbotones, BorderLayout.SOUTH);
   dialog.show(); }
 //fin newinagent
/**
    * edita las propiedades de un in-agent del gui
 */
public void editarpropertiesin(final Frame  frame, String compra) {
  final Frame fa= frame;
  // compra is the current name, shown in the title and the field; it is kept as nombreoriginal so
  // Accept can tell whether the name changed.
  final  JDialog dialog = new JDialog(frame," Edit properties : In-agent " +compra , true);
final JTextField eNombre;
eNombre= new JTextField();
eNombre.setText(compra);
// Records whether the name was changed: 0 when it equals the original, 1 otherwise; it is set
// with nombre once Accept passes the checks, so Cancel leaves both as they were.
valido=0;
final String nombreoriginal=compra;
final JTextField impor= new JTextField();
final JTextField peri= new JTextField();
final JTextField dead= new JTextField();
// The three fields start from the current values, so accepting without edits stores the same texts
// again.
impor.setText(importancia);
peri.setText(periodo);
dead.setText(deadline);
  Container contentPane = dialog.getContentPane();
dialog.setBounds(frame.getLocationOnScreen().x+100,frame.getLocationOnScreen().y+100,300,340);
JPanel panelbotones= new JPanel();
  JButton bAceptar= new JButton(" Accept ");
  JButton bCancel= new  JButton(" Cancel ");
bAceptar.setRequestFocusEnabled(false);
  bAceptar.addActionListener(new ActionListener() {

  public void actionPerformed(ActionEvent e) {
     if (eNombre.getText().length()==0) {
new  Mensaje(fa, "Error", "Name invalid");
       return;
     }
   //Se validan palabras no permitidas para la creacion de nodos
      if (eNombre.getText().equals("Entities")      || eNombre.getText().equals("Ontology") || eNombre.getText().equals("Control") ||  eNombre.getText().equals("In-agents") ||
      eNombre.getText().equals("Behavior")  ||     eNombre.getText().equals("MKS")        ||     eNombre.getText().equals("KS")  ||
      eNombre.getText().equals("Classes")   ||     eNombre.getText().equals("Instances")  || eNombre.getText().equals("Focus") ||  eNombre.getText().equals("Rules")
      || eNombre.getText().equals("Project")    )
      { new  Mensaje(fa, "Error", "Name invalid");return;}
        // An empty importance, period or deadline field keeps the previous value rather than
        // storing an empty string; non-empty texts are stored exactly as typed, with no numeric
        // check.
        if (dead.getText().length()>0) deadline =dead.getText();
        if (impor.getText().length()>0) importancia=impor.getText();
        if (peri.getText().length()>0) periodo=peri.getText();
     // Unlike newinagent, this handler does not compare the new name with the names of other
     // in-agents.
     nombre=eNombre.getText();
     if (nombreoriginal.equals(nombre)) {
       valido=0;}
     else { valido=1; }
        dialog.dispose();
    }
                   });
bCancel.setRequestFocusEnabled(false);
  bCancel.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {dialog.dispose();
    } });
panelbotones.add(bAceptar);
panelbotones.add(bCancel);
 panelbotones.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    JPanel contenedor=new JPanel();
eNombre.setColumns(20);
 JPanel panelnom = new JPanel();
panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
panelnom.add(eNombre);
impor.setColumns(5);
 JPanel panelimpor = new JPanel();
panelimpor.setBorder(BorderFactory.createTitledBorder("Importance"));
panelimpor.add(impor);
peri.setColumns(20);
 JPanel panelperi = new JPanel();
panelperi.setBorder(BorderFactory.createTitledBorder("Period (nanoseconds)"));
panelperi.add(peri);
dead.setColumns(20);
 JPanel paneldead = new JPanel();
paneldead.setBorder(BorderFactory.createTitledBorder("Deadline (nanoseconds)"));
paneldead.add(dead);
// The JPanel's default FlowLayout ignores these positions, so the three panels simply flow
// in order.
contenedor.add(panelimpor,BorderLayout.NORTH);
contenedor.add(panelperi,BorderLayout.CENTER);
contenedor.add(paneldead,BorderLayout.SOUTH);
 // The dialog content pane uses BorderLayout, where these positions apply.
 contentPane.add(panelnom, BorderLayout.NORTH);
contentPane.add(contenedor, BorderLayout.CENTER);
  contentPane.add(panelbotones, BorderLayout.SOUTH);
   dialog.show(); }
 //fin editarproperties
     /**
      * Busca un in-agent en el ag por el nombre.
       */
   public Inagent Buscaina(String nombreb,Agente ag) {
     // Scans every in-agent without stopping at a match, so when two share a name the last one in
     // the vector is returned; null comes back when none matches. nombreb must not be null, since
     // equals is called on it.
     Enumeration a= ag.inagent.elements();
     int validar=0;
   // This placeholder is returned only when validar is 1, and by then it has been replaced by a
   // matching in-agent.
   Inagent encontrado= new Inagent();
      while(a.hasMoreElements()) {
       Inagent bes=(Inagent)a.nextElement();
        if (nombreb.equals((bes.nombre)))
          { validar=1 ;
           encontrado=bes; }
       }
            if (validar==0) {
          return null; //si no lo encontro retorna null
         }else { return encontrado; }
      }

  }
//fin del Inagent
