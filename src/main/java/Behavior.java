/*
 * Models a behavior with a name, an id and the in-agents it lists, and handles its dialogs, XML
 * and lookups. newBehavior and editarpropertiesbh open modal dialogs that validate a name and set
 * nombre, id or valido, which the caller reads after the call returns. The two save methods write
 * the behavior with its in-agents referenced by name or by id; cargarBehavior reads the name form
 * back as placeholders that Agente later replaces. The lookup methods search an agent's behavior
 * vector and ignore the receiver's own fields.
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

public class Behavior{
	String nombre;
	String id;
	Vector inagent = new Vector();
	int valido;
	DefaultPort puerto;
	DefaultGraphCell cuadro;


	/**
	 * Builds and shows a modal name dialog, so the call returns only after Accept or Cancel closes
	 * it. On a valid Accept it sets nombre and id and inserts a tree node labelled with the name
	 * at index hijos under nodo, but it does not add this behavior to ag.behavior.
	 */
	public void newBehavior(Frame frame, final Agente ag, final DefaultMutableTreeNode nodo,final DefaultTreeModel model, int hijos, final JTree arbolProyectos){
	
		final Frame fa = frame;
		final JDialog dialog = new JDialog( frame , " Add a new Behavior", true);
      	final JTextField eNombre = new JTextField();		
		
		Container contentPane = dialog.getContentPane();
		dialog.setBounds(frame.getLocationOnScreen().x+100,frame.getLocationOnScreen().y+100, 300, 150);
		
		JPanel panelbotones = new JPanel();
		
		JButton bAceptar = new JButton(" Accept ");
		JButton bCancel = new JButton(" Cancel ");
		
		bAceptar.setRequestFocusEnabled(false);
		bAceptar.addActionListener(  new ActionListener(){
					           public void actionPerformed(ActionEvent e){
					           
					           // nombre takes the text before it is checked, so a rejected name
					           // stays in nombre while the dialog remains open.
					           nombre = eNombre.getText();
					           if (eNombre.getText().length()== 0){
					           	new Mensaje(fa,"Error","Name invalid");
					           	return;
					           }
					           else{
					           	// Twelve fixed names are refused as well as the empty one; the
					           	// match is case-sensitive, so "control" passes.
					           	if ((eNombre.getText().equals("Entities"))||(eNombre.getText().equals("Ontology"))||(eNombre.getText().equals("Control"))||(eNombre.getText().equals("In-agents"))||(eNombre.getText().equals("Behavior"))||(eNombre.getText().equals("MKS"))||(eNombre.getText().equals("KS"))||(eNombre.getText().equals("Classes"))||(eNombre.getText().equals("Instances"))||(eNombre.getText().equals("Focus"))||(eNombre.getText().equals("Rules"))||(eNombre.getText().equals("Project"))){
					           		new Mensaje(fa,"Error","Name invalid");
					           		return;
					           	}
					           	else{
					           		Enumeration a = ag.behavior.elements();
					           		// cont ends as the number of existing behaviors and becomes
					           		// the new id: with three behaviors already in the agent, the
					           		// new one gets id "3". The scan stops at the first equal name,
					           		// which is refused.
					           		int cont = 0;
					           		while (a.hasMoreElements()){
					           			Behavior bes = (Behavior)a.nextElement();
					           			cont +=1;
					           			if (bes.nombre.equals(nombre)){
					           				new Mensaje(fa,"Error","Repeated name");
					           				return;
					           			}
					           		}	
									id = Integer.toString(cont);						            
					           		DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(nombre);
		                        	// The new node is scrolled into view, and the dialog closes
		                        	// only on this success path, so each error message leaves it
		                        	// open for another try.
		                        	model.insertNodeInto(nuevo, nodo,hijos);
					                TreeNode [] nodes = model.getPathToRoot(nuevo);
		                        	TreePath path = new TreePath(nodes);
		                        	arbolProyectos.scrollPathToVisible(path);
		                        	dialog.dispose();
		                   		}
		                   	}
		                }
		          }	   );
		          
		          
		bCancel.setRequestFocusEnabled(false);
		bCancel.addActionListener(  new ActionListener(){
					           public void actionPerformed(ActionEvent e){
					           						           
		                        	dialog.dispose();
		                        
		                   }
		          }	   );
		
		panelbotones.add(bAceptar);
		panelbotones.add(bCancel);
		panelbotones.setBorder ( BorderFactory.createEmptyBorder ( 10, 10, 10, 10 ) );
		
		eNombre.setColumns(20);
		
		JPanel panelnom = new JPanel();
		panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
		panelnom.add(eNombre);
		
		contentPane.add(panelnom, BorderLayout.CENTER);
		contentPane.add(panelbotones,BorderLayout.SOUTH);
	
		dialog.show();   	
	}

	/**
	 * Writes the behavior element with escaped id and name, then one element per in-agent whose id
	 * attribute holds the in-agent's name, which cargarBehavior and Agente's relinking expect
	 * there. The newline after the opening <behavior> and <in-agents> tags gives each a text first
	 * child, which the loader casts and reads.
	 */
	public void GuardarBehavior(FileWriter salida){
		try{
			salida.write("<behavior id=\""+Xml.escapar(id)+"\">"+"\n");
			salida.write("<name>"+Xml.escapar(nombre)+"</name>"+"\n");
			salida.write("<in-agents>\n");
			Enumeration in = inagent.elements();
			while(in.hasMoreElements()){
				Inagent ina = (Inagent)in.nextElement();
				salida.write("<element type =\"in-agent\" id=\""+Xml.escapar(ina.nombre)+"\"/>"+"\n");
			}
			salida.write("</in-agents>");
			salida.write("\n");
			salida.write("</behavior>");
			salida.write("\n");
		}catch (Exception e) {
		  		System.err.println ("Error al escribir: " + e.getMessage());
		  		e.printStackTrace();
		}
	}
	
	/**
	 * Same output as GuardarBehavior, except each in-agent reference carries the in-agent's id
	 * instead of its name.
	 */
	public void GuardarBehavior2(FileWriter salida){
		try{
			salida.write("<behavior id=\""+Xml.escapar(id)+"\">"+"\n");
			salida.write("<name>"+Xml.escapar(nombre)+"</name>"+"\n");
			salida.write("<in-agents>\n");
			Enumeration in = inagent.elements();
			while(in.hasMoreElements()){
				Inagent ina = (Inagent)in.nextElement();
				salida.write("<element type =\"in-agent\" id=\""+Xml.escapar(ina.id)+"\"/>"+"\n");
			}
			salida.write("</in-agents>");
			salida.write("\n");
			salida.write("</behavior>");
			salida.write("\n");
		}catch (Exception e) {
		  		System.err.println ("Error al escribir: " + e.getMessage());
		  		e.printStackTrace();
		}
	}
	
	/**
	 * Reads id from the attribute and the name from the <name> text. Every child element,
	 * including <in-agents>, must start with a text node, because its first child is cast to Text
	 * and read before the tag is compared.
	 */
	public void cargarBehavior(Element childElement){
		id = childElement.getAttribute("id");
		NodeList hijosbehavior = childElement.getChildNodes();
		for( int j = 0; j < hijosbehavior.getLength(); j++ ){
			Node hijo = hijosbehavior.item(j);
			if (hijo instanceof Element) {
				Element elementohijo = (Element) hijo;
				Text textNode = (Text) elementohijo.getFirstChild();
				String text = textNode.getData().trim();
				if (elementohijo.getTagName().equals("name"))
					nombre = text;
				else
				if (elementohijo.getTagName().equals("in-agents")){
					NodeList vectorinagents = elementohijo.getChildNodes();
					for( int i = 0; i < vectorinagents.getLength(); i++ ){
						Node hijoinagent = vectorinagents.item(i);
						if (hijoinagent instanceof Element) {
							Element hijoina = (Element) hijoinagent;
							Text nododetexto = (Text) hijoina.getFirstChild();
							if (hijoina.getTagName().equals("element")){
								// Only the reference string is kept, in nombre of a fresh Inagent;
								// Agente.cargarAgente later swaps this placeholder for the loaded
								// in-agent of that name.
								String unodelosinagents2 = hijoina.getAttribute("id");
								Inagent ina = new Inagent();
								ina.nombre = unodelosinagents2;
								inagent.add(ina);
								}
							}
						}
					}			
	        	}
    	}
    }
    
    /**
     * Opens a modal dialog prefilled with compra to rename this behavior. It applies the same
     * empty and reserved-name checks as newBehavior but does not compare against other behaviors
     * and does not touch the tree. Example: with compra "Move", accepting "Run" sets nombre to
     * "Run" and valido to 1, while accepting "Move" unchanged leaves valido at 0.
     */
    public void editarpropertiesbh(Frame frame,String compra, final DefaultMutableTreeNode nodo,final DefaultTreeModel model, int hijos, final JTree arbolProyectos){
		final Frame fa = frame;
		final JDialog dialog = new JDialog( frame , " Edit Behavior", true);
      	final JTextField eNombre = new JTextField();		
      	
      	// valido ends as 1 only when the accepted text differs from compra. It and nombre are set
      	// only when the name is accepted, so Cancel leaves both as they were.
      	valido = 0;
      	final String nom1= compra;
      	      	
      	eNombre.setText(compra);
		
		Container contentPane = dialog.getContentPane();
		dialog.setBounds(frame.getLocationOnScreen().x+100,frame.getLocationOnScreen().y+100, 300, 150);
		
		JPanel panelbotones = new JPanel();
		
		JButton bAceptar = new JButton(" Accept ");
		JButton bCancel = new JButton(" Cancel ");
		
		bAceptar.setRequestFocusEnabled(false);
		bAceptar.addActionListener(  new ActionListener(){
					           public void actionPerformed(ActionEvent e){
					           
					           if (eNombre.getText().length()== 0){
					           	new Mensaje(fa,"Error","Name invalid");
					           	return;
					           }
					           else{
					           	if ((eNombre.getText().equals("Entities"))||(eNombre.getText().equals("Ontology"))||(eNombre.getText().equals("Control"))||(eNombre.getText().equals("In-agents"))||(eNombre.getText().equals("Behavior"))||(eNombre.getText().equals("MKS"))||(eNombre.getText().equals("KS"))||(eNombre.getText().equals("Classes"))||(eNombre.getText().equals("Instances"))||(eNombre.getText().equals("Focus"))||(eNombre.getText().equals("Rules"))||(eNombre.getText().equals("Project"))){
					           		new Mensaje(fa,"Error","Name invalid");
					           		return;
					           	}
					           	else{		           		
					           		nombre = eNombre.getText();
					           		if (nombre.equals(nom1)){
					           			valido = 0;
					           		}
					           		else{
					           			valido = 1;
					           		}
		                        	dialog.dispose();
		                   		}
		                   	}
		                }
		          }	   );
		          
		          
		bCancel.setRequestFocusEnabled(false);
		bCancel.addActionListener(  new ActionListener(){
					           public void actionPerformed(ActionEvent e){
					           						           
		                        	dialog.dispose();
		                        
		                   }
		          }	   );
		
		panelbotones.add(bAceptar);
		panelbotones.add(bCancel);
		panelbotones.setBorder ( BorderFactory.createEmptyBorder ( 10, 10, 10, 10 ) );
		
		eNombre.setColumns(20);
		
		JPanel panelnom = new JPanel();
		panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
		panelnom.add(eNombre);
		
		contentPane.add(panelnom, BorderLayout.CENTER);
		contentPane.add(panelbotones,BorderLayout.SOUTH);
	
		dialog.show();   	
    }
    
    /**
     * Linear search of ag.behavior by name; nombreb must not be null. There is no break, so with
     * two behaviors named "A" the later one is returned; with no match the result is null, not the
     * placeholder created above.
     */
    public Behavior BuscaBehavior(String nombreb, Agente ag){
      Enumeration a = ag.behavior.elements();
	  int validar = 0;
	  Behavior encontrado = new Behavior();
	  while (a.hasMoreElements()){
	  	Behavior bes = (Behavior)a.nextElement();
	  		if (nombreb.equals(bes.nombre)){
	  			validar = 1;
	  			encontrado = bes;
	  		}
	  }
	  if (validar== 0){
	  	return null;
	  }
	  else{
	  	return encontrado;
	  }
    }
    
    /**
     * Same search keyed on id, returning the matching behavior's name, or null when no id matches;
     * with repeated ids the last match wins.
     */
    public String BuscaidBehavior(String ide, Agente ag){
      Enumeration a = ag.behavior.elements();
	  int validar = 0;
	  Behavior encontrado = new Behavior();
	  while (a.hasMoreElements()){
	  	Behavior bes = (Behavior)a.nextElement();
	  		if (ide.equals(bes.id)){
	  			validar = 1;
	  			encontrado = bes;
	  		}
	  }
	  if (validar== 0){
	  	return null;
	  }
	  else{
	  	return encontrado.nombre;
	  }
    }
}
