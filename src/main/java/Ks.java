/*
 * Holds one KS record (name, id, wcet in ns and the name of its C code file) and moves it in and
 * out of XML. GuardarKs writes it as a <ks> element, and cargarKs reads one back. The rest of the
 * class is modal Swing dialogs. newks checks a new name, gives it an id, inserts a tree node and
 * writes a skeleton .c file. The two edit dialogs change the fields in place, and Buscaks finds a
 * KS by name in an agent's ks collection. Each dialog is modal, so show() returns only after it is
 * disposed, and the fields already hold the dialog's result when these methods return.
 */
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;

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

public class Ks {
  String nombre;
  String id;
  String wcet;
  String codefile;
  String source;
  DefaultPort puerto;
  DefaultGraphCell cuadro;
  String directorioActual;
  /**
   * Each edit dialog sets this to 0 when it opens. Accept sets it to 1 only when the accepted name
   * differs from the name passed in, so after the dialog it tells whether the KS was renamed.
   */
  int valido; 

  /**
   * Field values go into the XML escaped by Xml.escapar, and no newline follows </ks>. A write
   * error is only printed to stderr, so the caller cannot tell that a partial element was written.
   */
  public void GuardarKs(FileWriter salida) {
    try {
      salida.write("<ks id=\"" +Xml.escapar(id) +"\">"+"\n");
      salida.write ( "<codefile lang = \"c\">"+ Xml.escapar(codefile) +"</codefile>"+"\n");
      salida.write ( "<name>"+ Xml.escapar(nombre) + "</name>"+"\n");
      salida.write ( "<wcet ud=\"ns\">"+ Xml.escapar(wcet) +"</wcet>"+"\n");

      salida.write("</ks>"); 
    } 
    catch (Exception e) { System.err.println("Error al escribir: " + e.getMessage()); e.printStackTrace(); }
  }
  
   
 /**
  * Takes id from the attribute and name, wcet and codefile from child elements of those tags,
  * trimmed; other child tags are ignored. Each child element is expected to start with a text
  * node, since its first child is cast to Text before the tag is looked at.
  */
 public void cargarKs(Element childElement){
  id = childElement.getAttribute("id");
  NodeList hijosks = childElement.getChildNodes();
  
  for(int j = 0; j < hijosks.getLength(); j++) {
    Node hijo = hijosks.item(j);
    
    if (hijo instanceof Element) {
      Element elementohijo = (Element) hijo;
      Text textNode = (Text) elementohijo.getFirstChild();
      String text = textNode.getData().trim();
      
      if (elementohijo.getTagName().equals("name"))
        nombre = text;
      else if (elementohijo.getTagName().equals("wcet"))
        wcet = text;     
       else if (elementohijo.getTagName().equals("codefile"))
         codefile = text;

    }
  }
}
 
 /**
  * Nothing is added to ag.ks here; the list is only read to reject repeated names and to derive
  * the id.
  */
 public void newks(final Frame  frame,Agente ag,DefaultMutableTreeNode nodo, DefaultTreeModel  model,int hijos,JTree arbolProyectos,String  directorio){
   final Frame fa =frame;
   final JDialog dialog = new JDialog(frame," Add a new Ks",true);
   final JTextField eNombre = new JTextField();
   Container contentPane = dialog.getContentPane();  
   // Puts the dialog 100 pixels right of and below the frame's screen position;
   // getLocationOnScreen needs the frame to be showing on screen.
   dialog.setBounds(frame.getLocationOnScreen().x+100,frame.getLocationOnScreen().y+100,300,150);  
   
   JPanel panelbotones = new JPanel();
   JButton bAceptar = new JButton(" Accept ");
   JButton bCancel = new JButton(" Cancel ");

   bAceptar.setRequestFocusEnabled(false);
   bAceptar.addActionListener( new ActionListener()
   {
       public void actionPerformed(ActionEvent e)
       {
           nombre = eNombre.getText();
           
           // Checks run in order: empty name, then reserved names, then names already in ag.ks.
           // The first failure shows an error and keeps the dialog open, with no tree node or file
           // created yet.
           if(eNombre.getText().length()==0) {
           new Mensaje(fa, "Error","Name invalid");
           return ; }
           // These names are rejected exactly and case-sensitively, so "ks" passes while "KS"
           // fails.
           if (eNombre.getText().equals("Entities")||eNombre.getText().equals("Ontology")||eNombre.getText().equals("Control")||eNombre.getText().equals("In-agents")||eNombre.getText().equals("Behavior")||eNombre.getText().equals("MKS")||eNombre.getText().equals("KS")||eNombre.getText().equals("Classes")||eNombre.getText().equals("Instances")||eNombre.getText().equals("Focus")||eNombre.getText().equals("Rules")||eNombre.getText().equals("Project")){
           new Mensaje(fa, "Error","Name invalid");
           return ; }
            wcet = "0";
           	// The id is one more than the number of existing KS entries. For example, with three
           	// entries the loop counts 3, the increment after it gives 4, and id becomes "4".
           	Enumeration a = ag.ks.elements();
             int cont = 0;
             while (a.hasMoreElements()) {
                    final Ks kasas = (Ks) a.nextElement();
                     cont ++;
                     if(kasas.nombre.equals(nombre)){ 
                     new Mensaje(fa, "Error","Repeated name");
                     return ; }
             }
             cont ++;
             id = Integer.toString (cont);
            // Creamos el nodo    
            DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(nombre);
            // Inserting through the model, not the node, notifies the JTree so the new child shows
            // at index hijos under nodo.
            model.insertNodeInto(nuevo, nodo,hijos);
                
            TreeNode[] nodes = model.getPathToRoot(nuevo);
            TreePath path = new TreePath(nodes);
            arbolProyectos.scrollPathToVisible(path);
            // The code file is always named after the KS. For example, the name "sensor" gives
            // sensor.c in directorio.
            String nombrefichero = nombre + ".c";
            codefile =  nombrefichero;
            try {
             // Writes an empty C function with the KS's name, "void sensor(void) {", a blank line
             // and "}". A write error is only printed, and the dialog still closes with the other
             // fields set.
             FileWriter guardamos = new FileWriter(new File(directorio, nombrefichero));
             guardamos.write("void "+ nombre + "(void)" + " {"+"\n" ); guardamos.write("\n"); guardamos.write("}");
             guardamos.close();
            } catch (Exception ex) { 
          System.err.println("Error al escribir: " + ex.getMessage()); ex.printStackTrace(); }
            dialog.dispose();
 
       }
   });
   bCancel.setRequestFocusEnabled(false);  
   bCancel.addActionListener( new ActionListener() {
         public void actionPerformed(ActionEvent e) {
      dialog.dispose();
        }
   });

   panelbotones.add(bAceptar);
   panelbotones.add(bCancel);
   panelbotones.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

   eNombre.setColumns(20);

   JPanel panelnom = new JPanel();
   panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
   panelnom.add(eNombre);
   
   
   contentPane.add(panelnom, BorderLayout.CENTER);   
   
   contentPane.add(panelbotones, BorderLayout.SOUTH);
   dialog.show();
 }

 /**
  * Scans the whole collection and keeps the last entry whose nombre equals nombreb, or returns
  * null when none matches. nombreb must be non-null because equals is called on it.
  */
 public Ks Buscaks(String nombreb, Agente ag){
    Enumeration a = ag.ks.elements();
    int validar = 0;
    Ks encontrado = new Ks ();
    while (a.hasMoreElements()) {
	final Ks bes = (Ks) a.nextElement();
	if(nombreb.equals(bes.nombre)){ 
            validar =1; 
            encontrado = bes;}
    }
    if(validar == 0) return null;
    return encontrado;
 }
 
 /**
  * Edits name and code file. Accept applies the same empty and reserved name checks as newks, but
  * it does not check for repeated names.
  */
 public void editarpropertiesks2(final Frame frame, final String compra, final Interfaz inter){

   final Frame fa =frame;
   final JDialog dialog = new JDialog(frame," Edit properties : KS "+compra,true);
   final JTextField eNombre = new JTextField();
   eNombre.setText(compra);
   valido =0;
   final String nombreoriginal = compra;
   final JTextField code = new JTextField();
   final JTextField wc = new JTextField();

   Container contentPane = dialog.getContentPane();  
   dialog.setBounds(frame.getLocationOnScreen().x+100,frame.getLocationOnScreen().y+100,320,310);  
   
   JPanel panelbotones = new JPanel();
   JButton bAceptar = new JButton(" Accept ");
   JButton bCancel = new JButton(" Cancel ");
   

   bAceptar.setRequestFocusEnabled(false);
   bAceptar.addActionListener( new ActionListener()
   {
       public void actionPerformed(ActionEvent e)
       {
           if(eNombre.getText().length()==0) {
           new Mensaje(fa, "Error","Name invalid");
           return ; }
           if (eNombre.getText().equals("Entities")||eNombre.getText().equals("Ontology")||eNombre.getText().equals("Control")||eNombre.getText().equals("In-agents")||eNombre.getText().equals("Behavior")||eNombre.getText().equals("MKS")||eNombre.getText().equals("KS")||eNombre.getText().equals("Classes")||eNombre.getText().equals("Instances")||eNombre.getText().equals("Focus")||eNombre.getText().equals("Rules")||eNombre.getText().equals("Project")){
           new Mensaje(fa, "Error","Name invalid");
           return ; }
           if(wc.getText().length()>0) {}
          // An empty Codefile field leaves codefile as it was.
          if(code.getText().length()>0) codefile = code.getText();
	 nombre = eNombre.getText();
           if (nombreoriginal.equals(nombre)) valido =0; else valido =1;
    dialog.dispose();
       }
   });
   bCancel.setRequestFocusEnabled(false);  
   bCancel.addActionListener( new ActionListener() {
         public void actionPerformed(ActionEvent e) {
      dialog.dispose();
        }
   });

   panelbotones.add(bAceptar);
   panelbotones.add(bCancel);
   panelbotones.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
   
   JPanel boton = new JPanel();
   JButton cfile = new JButton(" Create file ");
   JButton exami = new JButton(" Examinar ");
   
   exami.setRequestFocusEnabled(false);
   exami.addActionListener( new ActionListener()
   {
       public void actionPerformed(ActionEvent e)
       {

       // The chosen path goes into codefile right away, before Accept, so Cancel does not undo it.
       String nomProy = inter.openFile("c");
       codefile = nomProy;
       code.setText(nomProy);
       }
   });
   
   
   JPanel panelcon = new JPanel();
   boton.add(cfile);
   boton.add(exami);
   JPanel contenedor = new JPanel();
   eNombre.setColumns(10);

   JPanel panelnom = new JPanel();
   panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
   panelnom.add(eNombre);
   
   code.setColumns(25);
   JPanel panelperi = new JPanel();
   panelperi.setBorder(BorderFactory.createTitledBorder("Codefile"));
   panelperi.add(code);
   
   // Fills the field with the current codefile after the Examinar listener is set up; the listener
   // refreshes the field itself later.
   code.setText(codefile);
   
   wc.setColumns(10);
   
   JPanel paneldead = new JPanel();
   paneldead.setBorder(BorderFactory.createTitledBorder("Wcet"));
   paneldead.add(wc);

   panelcon.add(panelperi);
   panelcon.add(boton);

   contenedor.add(panelnom,BorderLayout.CENTER);
   contenedor.add(paneldead, BorderLayout.SOUTH);
   contentPane.add(contenedor,BorderLayout.NORTH);
   contentPane.add(panelcon,BorderLayout.CENTER);
   contentPane.add(panelbotones, BorderLayout.SOUTH);
   dialog.show();
 }
 
 
 /**
  * Edits name and wcet. Unlike newks, it does not check for repeated names.
  */
 public void editarpropertiesks(final Frame frame, final String compra, final Interfaz inter, final String directorio){

   final Frame fa =frame;
   final JDialog dialog = new JDialog(frame," Edit properties : KS "+compra,true);
   final JTextField eNombre = new JTextField();
   eNombre.setText(compra);
   valido =0;
   final String nombreoriginal = compra;
   final JTextField wc = new JTextField();
   // The Wcet field starts empty when wcet is null.
   if(wcet!=null) wc.setText(wcet);

   Container contentPane = dialog.getContentPane();  
   dialog.setBounds(frame.getLocationOnScreen().x+100,frame.getLocationOnScreen().y+100,320,200);  
   
   JPanel panelbotones = new JPanel();
   JButton bAceptar = new JButton(" Accept ");
   JButton bCancel = new JButton(" Cancel ");
   

   bAceptar.setRequestFocusEnabled(false);
   bAceptar.addActionListener( new ActionListener()
   {
       public void actionPerformed(ActionEvent e) {
           if(eNombre.getText().length()==0) {
           new Mensaje(fa, "Error","Invalid Name");
           return ; }
           if (eNombre.getText().equals("Entities")||eNombre.getText().equals("Ontology")||eNombre.getText().equals("Control")||eNombre.getText().equals("In-agents")||eNombre.getText().equals("Behavior")||eNombre.getText().equals("MKS")||eNombre.getText().equals("KS")||eNombre.getText().equals("Classes")||eNombre.getText().equals("Instances")||eNombre.getText().equals("Focus")||eNombre.getText().equals("Rules")||eNombre.getText().equals("Project")){
           new Mensaje(fa, "Error","Name invalid");
           return ; }           
           // Accept needs a non-empty Wcet. Its text is stored as typed, with no number check, and
           // an empty field gives the "Invalid Wcet" error with nothing changed.
           if(wc.getText().length()>0) { wcet = wc.getText(); 
           nombre = eNombre.getText();
           if (nombreoriginal.equals(nombre)) valido =0; else valido =1;
            // Renombra el fichero .c al cambiar el nombre del KS
            if(valido ==1) {
              String nombreantiguo = nombreoriginal + ".c";
              String nombrenuevo = nombre + ".c";
              File f1 = new File(directorio,nombreantiguo);
	      File f2 = new File(directorio,nombrenuevo);
              f1.renameTo(f2); 
            }
           String fichero = nombre + ".c";
           // codefile is reset to name + ".c" on every accepted edit, even if it pointed to
           // another file before.
           codefile =  fichero; 
           dialog.dispose();
           return ;}
           new Mensaje(fa, "Error","Invalid Wcet");
           return ;
       }
   });
   
   bCancel.setRequestFocusEnabled(false);  
   bCancel.addActionListener( new ActionListener() {
         public void actionPerformed(ActionEvent e) {
      dialog.dispose();
        }
   });

   panelbotones.add(bAceptar);
   panelbotones.add(bCancel);
   panelbotones.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
   JPanel panelcon = new JPanel();
   JButton examinar = new JButton(" Edit File ");
   
   
   examinar.setRequestFocusEnabled(false);
   examinar.addActionListener( new ActionListener(){
       public void actionPerformed(ActionEvent e)
       {
           
           String aux = codefile;
           String aux2 = directorio;
           // Builds directorio/codefile with a "/" separator and opens it in an external emacs
           // process. The dialog does not wait for it, and a launch failure is only printed.
           String aux3 = aux2+ "/"+aux; 
           
           try
                 {
                     Runtime.getRuntime().exec(new String[] { "emacs", aux3 });
                 }
                 catch(IOException x)
                 {
                    System.err.println("IOException"+x);
                    x.printStackTrace();
                 }

       }
   });
   
  panelcon.add(examinar);
   JPanel contenedor = new JPanel();
   eNombre.setColumns(10);

   JPanel panelnom = new JPanel();
   panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
   panelnom.add(eNombre);
   
   wc.setColumns(10);
   JPanel paneldead = new JPanel();
   paneldead.setBorder(BorderFactory.createTitledBorder("Wcet (ns)"));
   paneldead.add(wc);
   contenedor.add(panelnom,BorderLayout.CENTER);
   contenedor.add(paneldead, BorderLayout.SOUTH);
   contentPane.add(contenedor,BorderLayout.NORTH);
   contentPane.add(panelcon,BorderLayout.CENTER);
   contentPane.add(panelbotones, BorderLayout.SOUTH);
   dialog.show();
 }

}
