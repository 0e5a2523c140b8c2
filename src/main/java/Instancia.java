/*
 * Holds one instance of an ontology class as a name, a class name and three parallel vectors (slot
 * values, modification flags and importances), all kept in the order of the class's slots.
 * cargarInstancia fills the vectors from a DOM element, and GuardarInstancia writes them back in
 * the same element layout. muestrainstancia and editarInstancia open modal dialogs in which the
 * user picks a name and a class and fills a table whose row i stands for slot i. On Accept, the
 * name is checked and the table's Value, Mod_Event and Impor_Event columns are copied into the
 * vectors. repintarslots rebuilds that table for a class and repoints the tabla field at it, so
 * Accept reads the table on screen, while valido tells the caller, once the modal show returns,
 * whether an instance was added or renamed.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Instancia
{
		
	/**
	 * Display name, written as the id attribute and compared by the duplicate-name checks and by
	 * BuscaInstancia.
	 */
	String nombre;
	/**
	 * Set only by cargarInstancia, from the same id attribute as nombre; the dialogs never change
	 * it.
	 */
	String id;
	/**
	 * Class name, which GuardarInstancia also uses as the tag of the instance's XML element.
	 */
	String clase;
	/**
	 * One entry per slot of the class, in slot order; entry i here, in importancias and in
	 * modificacion all describe the same slot.
	 */
	Vector valores = new Vector();
	Vector importancias = new Vector();
	/**
	 * Holds "yes" or "no" after loading; entries from the dialogs are whatever text the Mod_Event
	 * cell held, and any text but "yes" is saved as NO_EVENT.
	 */
	Vector modificacion = new Vector();
	/**
	 * Points at the table shown in the open dialog; repintarslots replaces it, and both Accept
	 * handlers read from it.
	 */
	JTable tabla;
	/**
	 * Result flag read after a modal dialog closes: 1 when muestrainstancia stored a new instance
	 * or editarInstancia changed the name, otherwise 0.
	 */
	int valido;
	

	// guarda la instancia en el xml
	public void GuardarInstancia (FileWriter salida,Vector slots) 
	{
	
		try{
		// The id attribute carries nombre, which cargarInstancia reads back into both id and
		// nombre; for example, a "Car" instance named a opens with <Car id="a">.
		salida.write("<"+clase+" id=\""+Xml.escapar(nombre)+"\">"+"\n");
		// The loop count comes from valores, and the other three enumerations are advanced in step
		// with it, so slots, importancias and modificacion must each hold at least as many
		// elements, in the same slot order.
		Enumeration in = valores.elements();
		Enumeration sl = slots.elements();
		Enumeration im = importancias.elements();
		Enumeration mo = modificacion.elements();
		
		while (in.hasMoreElements()) {
			String valor = (String)in.nextElement();
			Slot slote = (Slot)sl.nextElement();
			String importa = (String)im.nextElement();
			String modifi = (String)mo.nextElement();
			
			
			// Each slot becomes an element named after the slot, holding a default child and an
			// event child, which is the layout cargarInstancia parses.
			salida.write("<"+slote.nombre+">"+"\n");	
			
			salida.write("<default>"+Xml.escapar(valor)+"</default>"+"\n");	
				
			salida.write("<event>\n");
			
			// Only the exact string "yes" gives MODIFICATION; "no", "" or any other text gives
			// NO_EVENT.
			if(modifi.equals("yes"))
				salida.write("<type>MODIFICATION</type>\n");
			else
				salida.write("<type>NO_EVENT</type>\n");
			
			salida.write("<importance>"+Xml.escapar(importa)+"</importance>"+"\n");
			
			salida.write("</event>\n");
			
			salida.write("</"+slote.nombre+">"+"\n");	
			
			
			}
		salida.write("</"+clase+">");
			
		}
			catch(Exception e){
		// A failed write stops the output part way, and the exception is only printed, not passed
		// on to the caller.
		System.err.println("Error al escribir: "+e.getMessage());
		e.printStackTrace();}
			
			
		
		
		}
	
		//carga la instancia de un xml
		public void cargarInstancia(Element childElement,Clase c){
			
			
			
			id=childElement.getAttribute("id");
			nombre=childElement.getAttribute("id");
		
			// Entries are appended to valores, modificacion and importancias without clearing
			// them, so this runs once on a new Instancia; slots are read in document order, the
			// order GuardarInstancia wrote them.
			NodeList hijosbehavior=childElement.getChildNodes();// hijos de la instancia
			for (int j=0;j<hijosbehavior.getLength();j++)//hijos de la instancia
			{
						
				  Node hijo=hijosbehavior.item(j);
				  if(hijo instanceof Element) 
				  {
				  
				  Element elementohijo=(Element) hijo;
				  // The text read here is overwritten by the inner loops, so an element with no
				  // text, or one whose first child is another element, reads as well.
				  String text = elementohijo.getTextContent().trim();
				
				  NodeList hijos=elementohijo.getChildNodes();
	              for (int j1=0;j1<hijos.getLength();j1++)//hijos de X_slot
				  {
				  	Node hijo2=hijos.item(j1);
				    if(hijo2 instanceof Element) 
		 			{
						
				           Element elementohijo3=(Element) hijo2;
				  		// An empty cell is saved as an empty element, read back as "".
				  		text = elementohijo3.getTextContent().trim();
				  	
				  		// Each default child adds one value; its text is trimmed, so spaces at
				  		// either end of a saved value are gone after reloading.
				  		if(elementohijo3.getTagName().equals("default"))//propiedad
				        	valores.add(text);
		 				else if(elementohijo3.getTagName().equals("event"))
		 					{
		 						
		 						NodeList hijos2=elementohijo3.getChildNodes();
								for (int j2=0;j2<hijos2.getLength();j2++)//hijos de event
								{
									Node hijo3=hijos2.item(j2);
									if(hijo3 instanceof Element) 
									{
										
										Element elementohijo4=(Element) hijo3;
										text = elementohijo4.getTextContent().trim();
										
										
										if(elementohijo4.getTagName().equals("type"))//propiedad
										{
											// Reverses GuardarInstancia's mapping, so MODIFICATION
											// becomes "yes" and NO_EVENT becomes "no"; a type with
											// any other text adds no entry.
											if(text.equals("MODIFICATION"))
												modificacion.add("yes");
											else if(text.equals("NO_EVENT"))
												modificacion.add("no");	
										}
										else if(elementohijo4.getTagName().equals("importance"))
												importancias.add(text);
									
									}//fin elemento hijo de event
								}//fin recorre hijos de event	
									
								
							
		 					}
				  		
		 			}//fin elemento hijo 2	
		    	
				
	 		  		
	  			}//fin recorre hijos de un slot	
				  	
				  		
	  }//fin element hijo
	}//fin carga slot
}//fin carga instancia



	//muestra el dialogo para crear una instancia
	public void muestrainstancia(Frame frame,Ontologia onto,DefaultMutableTreeNode nodo,DefaultTreeModel model,int hijos,JTree arbolProyectos)
	{
		// The final copies let the anonymous listeners below use the frame, dialog and fields; the
		// dialog is modal, so the show call at the end blocks until Accept or Cancel disposes it.
		final Frame fa=frame;
		final JDialog dialog = new JDialog (frame,"Add New Instance",true);
		final JPanel intermedio =new JPanel();
		final JTextField eNombre = new JTextField();
		final JComboBox tipo = new JComboBox(); 
		tipo.setPreferredSize(new Dimension (100,30));
			
		Container contentPane = dialog.getContentPane();
		// The dialog is placed 100 pixels right of and below the parent frame's top-left corner,
		// and is 500 by 490 pixels.
		dialog.setBounds(frame.getLocationOnScreen().x+100,frame.getLocationOnScreen().y+100,500,490);
	
		JPanel contenedor =new JPanel();
		
	
		 // Create a panel to hold all other components
		   	 contenedor.setLayout(new GridLayout(2,1,0,15));
		  	 
		 String[] columnNames = {" Name ", " Type "," Value ", "Mod_Event","Impor_Event"};
		 	 
		 // Twelve rows to start. Accept reads row i for slot i, adding blank rows for a class with
		 // more than twelve slots. Cells the user never edits stay "".
		 Object[][] data =
		     {
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		    {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""}
		     
		     
		     };
		 
		 // A DefaultTableModel lets Accept add rows. Change Class replaces both the shown table
		 // and tabla through repintarslots, so this table only stays in use if the class is never
		 // changed.
		 final JTable table = new JTable(new DefaultTableModel(data, columnNames));
		 tabla = table;
		 JScrollPane scrollpane = new JScrollPane(table);
		 table.setPreferredScrollableViewportSize(new Dimension(450, 190));
		 table.setShowHorizontalLines(false);
	
		
		JPanel panelbotones = new JPanel();
		JButton bacepta = new JButton(" Accept ");
		JButton bcancela = new JButton(" Cancel ");
		
			
		bacepta.setRequestFocusEnabled(false);	
		bacepta.addActionListener (
	
			new ActionListener ()
				{
				public void actionPerformed (ActionEvent e)
				{
					// Both fields are overwritten on every Accept press, before the checks run, so
					// a rejected name still replaces nombre.
					nombre=eNombre.getText();
					clase=(String)tipo.getSelectedItem();
					// Set to 1 only once the instance is stored, so closing the dialog after a name
					// error leaves 0.
					valido=0;
									
					if (eNombre.getText().length()==0)
					{
						new Mensaje(fa,"Error","Name invalid");
					}
					else
					{
						// A name equal to one of these fixed labels is refused; the comparison is
						// exact and case sensitive, so "rules" passes.
						if ((eNombre.getText().equals("Entities"))||
							(eNombre.getText().equals("Ontology"))||
							(eNombre.getText().equals("Control"))||
							(eNombre.getText().equals("In-agents"))||
							(eNombre.getText().equals("Behavior"))||
							(eNombre.getText().equals("MKS"))||
							(eNombre.getText().equals("KS"))||
							(eNombre.getText().equals("Classes"))||
							(eNombre.getText().equals("Instances"))||
							(eNombre.getText().equals("Focus"))||
							(eNombre.getText().equals("Rules"))||
							(eNombre.getText().equals("Project"))
							)
						{
							
							new Mensaje(fa,"Error","Name invalid");
					
						}
						else
						{
							// comprueba que la instancia no exista				
							Enumeration a = onto.instancias.elements ();
							// A match with any stored instance's name ends the handler at once,
							// before a node or value is added, and the dialog stays open for
							// another try.
							while (a.hasMoreElements())
							{
								Instancia ca = (Instancia)a.nextElement();
								String nombc = ca.nombre;
						
								if (eNombre.getText().equals(nombc))
								{
									new Mensaje(fa,"Error","Repeated Name");
									return;
								}
							}
							
							//**************** Guardamos la instancia en el modelo del arbol ****************
							
							DefaultMutableTreeNode nuevo=new DefaultMutableTreeNode(nombre);	
							// The new node goes under nodo at index hijos, both supplied by the
							// caller; the path to it is then built from the model and scrolled
							// into view.
							model.insertNodeInto(nuevo,nodo,hijos);	
							
							TreeNode[] nodes=model.getPathToRoot(nuevo);
						
							TreePath path =new TreePath(nodes);
							arbolProyectos.scrollPathToVisible(path);
							
											
							String cla=(String)tipo.getSelectedItem();
							Clase auxiliar=new Clase();
							// BuscaClase turns the combo text into a Clase in onto, and clase is
							// then taken from that class's own nombre.
							Clase aux2= auxiliar.BuscaClase(cla,onto);
							
							clase=aux2.nombre;
							//guardamos los valores de las propiedades
							int cont=0;
							while (tabla.getRowCount() < aux2.slots.size()) ((DefaultTableModel) tabla.getModel()).addRow(data[0]);
							// Reads from tabla, which after Change Class is the table built by
							// repintarslots, with the defaults "no" and "9"; without Change Class
							// every cell read is "". For example, a class with 3 slots copies
							// columns 2, 3 and 4 of rows 0, 1 and 2.
							Enumeration ar=aux2.slots.elements();
							while(ar.hasMoreElements()){
							
								// The slot object itself is not used; the enumeration only counts
								// slots so that cont walks rows 0 to size minus one.
								ar.nextElement();
																
								valores.add(tabla.getValueAt(cont,2));
								modificacion.add(tabla.getValueAt(cont,3));
								importancias.add(tabla.getValueAt(cont,4));
								cont=cont+1;								 
							}
																				
						   	// valido becomes 1 only here, after the tree node and every slot value
						   	// are stored.
						   	valido=1;	
						   	dialog.dispose();
						}
					}	
				}
				}
			);
		
		bcancela.setRequestFocusEnabled(false);
		bcancela.addActionListener (
	
			new ActionListener ()
				{
				public void actionPerformed (ActionEvent e)
				{
					// Cancel adds nothing to the tree or to the vectors.
					valido=0;
					dialog.dispose();
				}
				}
			);
			
		//panel de botones insertar y cancelar
		
		panelbotones.add(bacepta);
		panelbotones.add(bcancela);
		panelbotones.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
					
		//botones de slots
		JPanel botones2= new JPanel();
		botones2.setLayout(new GridLayout(3,1,0,5));
		JButton badd = new JButton(" Add Slot ");
		JButton bedit = new JButton(" Change Slot ");
		
		
		badd.setPreferredSize(new Dimension(30,30));
		
		bedit.setRequestFocusEnabled(false);
		bedit.addActionListener (
	
			new ActionListener ()
				{
				public void actionPerformed (ActionEvent e)
				{
					
				}
			});
		//panel para cambiar la clase
		JPanel classs= new JPanel();
		classs.setLayout(new GridLayout(1,2,0,5));
		JButton bclass = new JButton(" Change Class ");
		
		
		bclass.setRequestFocusEnabled(false);
		bclass.addActionListener (
	
			new ActionListener ()
				{
				public void actionPerformed (ActionEvent e)
				{
					
						// Change Class replaces the table with one for the selected class, showing
						// slot names and types with the defaults; the three empty vectors are
						// passed because editar false stops repintarslots from reading them.
						String cls=(String)tipo.getSelectedItem();
						Clase bi=new Clase();
						Clase encon=bi.BuscaClase(cls,onto);
						
						Vector nulo=new Vector();
						boolean editar=false;
						// intermedio is cleared first so that only the new table shows; updateUI
						// afterwards makes Swing lay out and repaint the replaced content.
						intermedio.removeAll();
						repintarslots(encon.slots,intermedio,nulo,nulo,nulo,editar);
					
						intermedio.updateUI();
					
				}
			});
		JPanel buton = new JPanel();
		buton.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		buton.add(bclass);
		
		eNombre.setColumns(30);
		
		JPanel panelnom =new JPanel();
		panelnom.setBorder(BorderFactory.createTitledBorder("Name"))	;
		panelnom.add(eNombre);
		
		JPanel ptipo =new JPanel();
		ptipo.setBorder(BorderFactory.createTitledBorder("Is instance of the class"))	;
		ptipo.add(tipo);
		
		classs.add(ptipo);
		classs.add(buton);
		
		JPanel pslots =new JPanel();
		pslots.setBorder(BorderFactory.createTitledBorder(" Slots "))	;
		
			intermedio.add(scrollpane);
			
			
		pslots.add(intermedio,BorderLayout.EAST);
		pslots.add(botones2,BorderLayout.WEST);
			
		//rellena combo clases
		tipo.addActionListener (
	
			new ActionListener ()
				{
				public void actionPerformed (ActionEvent e)
				{
					
				}
				});
		
		// The combo lists every class of onto in order, with the first one selected; with no
		// classes, "  NIL  " is the only item, and that text is what BuscaClase then receives on
		// Accept.
		Enumeration a = onto.clases.elements();
			while(a.hasMoreElements())
			{
				Clase cl = (Clase)a.nextElement();
				String noombre = cl.nombre;	
				tipo.addItem(noombre);
			}
			if(onto.clases.size()==0)
				tipo.addItem("  NIL  ");
			
		contenedor.add(panelnom);
		contenedor.add(classs);
	
		contentPane.add(contenedor,BorderLayout.NORTH);
		contentPane.add (pslots,BorderLayout.CENTER);
		contentPane.add (panelbotones,BorderLayout.SOUTH);
		// When this returns, valido, nombre, clase and the vectors hold the outcome for the
		// caller.
		dialog.show ();
		
		
	}
	
	
		//Pinta la tabla con los slots de la clase
	public void repintarslots(Vector slo,JPanel dibu,Vector valores,Vector mod, Vector impor,boolean repinta)
	{
		
		// Create a model of the data.
		 String[] columnNames = {" Name ", " Type "," Value ", "Mod_Event","Impor_Event"};

		 // Builds a new table for the slots in slo, fills it, points tabla at it and adds it to
		 // dibu; the callers clear dibu before the call and call updateUI after it.
		 Object[][] data =
		     {
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
			 {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""}
		     };

		 // More slots than rows add blank rows, so every slot has its row.
		 DefaultTableModel modelo = new DefaultTableModel(data, columnNames);
		 while (modelo.getRowCount() < slo.size()) modelo.addRow(data[0]);
		 JTable table = new JTable(modelo);
		 // Column indices 0 to 4 follow columnNames: name, type, value, Mod_Event and Impor_Event.
		 int c1=0;
		 int c2=1;
		 int c3=2;
		 int c4=3;
		 int c5=4;
		 int fila=0;
		 int contador=0;
		Enumeration a=slo.elements(); 
		while(a.hasMoreElements())
		{
			Slot aux=(Slot)a.nextElement();
			
			//guarda nombre slot
			String auxi=aux.nombre;
			table.setValueAt(auxi,fila,c1);		
			
			auxi=aux.tipo;
			// With repinta false, a fresh table is built for a class: the value is left as "",
			// Mod_Event defaults to "no" and Impor_Event to "9", and none of the vector parameters
			// are read.
			if(repinta==false)
			{
				//tipo
				table.setValueAt(auxi,fila,c2);
				auxi="no";
				table.setValueAt(auxi,fila,c4);	
				auxi="9";
				table.setValueAt(auxi,fila,c5);	
			}
			else
			{
				// With repinta true, the stored data is shown. The value comes from the valores
				// parameter, while Mod_Event and Impor_Event come from this instance's
				// modificacion and importancias fields. Each needs an entry for every slot, or
				// elementAt throws; for example, slot 2 reads element 2 of each.
				table.setValueAt(auxi,fila,c2);
				
				auxi=(String)valores.elementAt(contador);
				table.setValueAt(auxi,fila,c3);	
				auxi=(String)modificacion.elementAt(contador);
				table.setValueAt(auxi,fila,c4);	
				auxi=(String)importancias.elementAt(contador);
				table.setValueAt(auxi,fila,c5);	
			}
			fila++;
			contador++;
		}
		
		// Repointing tabla makes the next Accept read this table instead of the one the dialog was
		// first built with.
		tabla=table;
		
		JScrollPane scrollpane = new JScrollPane(table);
		table.setPreferredScrollableViewportSize(new Dimension(450, 190));
		table.setShowHorizontalLines(true);
		JPanel scroll= new JPanel();
		scroll.add(scrollpane);
		
		JPanel pa=dibu;	
		 pa.add(new JScrollPane(scrollpane));
		 pa.setVisible(true);
		
	}
	
	
	//busca una instancia por el nombre
	public Instancia BuscaInstancia(String nombreb,Ontologia ont){

		// A linear scan over onto's instances that compares nombre exactly; the loop does not stop
		// at a match, so with repeated names the last one is returned.
		Enumeration a = ont.instancias.elements();
		int validar=0;
	
		Instancia encontrado=new Instancia();
		while(a.hasMoreElements())
		{
			Instancia bes = (Instancia)a.nextElement();
			if(nombreb.equals(bes.nombre))
			{
				validar=1;
				encontrado=bes;
			}
		}
		// Returns null when no instance has that name; the Instancia created above is never
		// returned in that case.
		if(validar==0)
			return null;
		else
			return encontrado;								

	}
	
	//interfaz del edit instance
	public void editarInstancia(Frame frame, String nom, Ontologia onto) 
	{
		final Frame fa=frame;
		// Modal like the add dialog, so valido is set when show returns and the caller can rename
		// the tree node.
		final JDialog dialog = new JDialog (frame,"Edit Instance",true);
		final JPanel intermedio =new JPanel();
		// Reset on each opening, so Cancel or closing the window reports no rename.
		valido=0;
		final JTextField eNombre = new JTextField();
		final JComboBox tipo = new JComboBox(); 
		tipo.setPreferredSize(new Dimension (100,30));
			
		eNombre.setText(nombre);
		Container contentPane = dialog.getContentPane();
		dialog.setBounds(frame.getLocationOnScreen().x+100,frame.getLocationOnScreen().y+100,500,490);
	
		JPanel contenedor =new JPanel();
		
	
		 // Create a panel to hold all other components
		   	 contenedor.setLayout(new GridLayout(2,1,0,15));
		  	 
		 String[] columnNames = {" Name ", " Type "," Value ", "Mod_Event","Impor_Event"};
		 	 
		 Object[][] data =
		     {
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		    {"","","","",""},
		     {"","","","",""},
		    {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""},
		     {"","","","",""}
		     
		     
		     };
		 
		 // This table is discarded before the dialog shows, when intermedio is cleared below and
		 // repintarslots fills a new table with the stored values; tabla ends up pointing at that
		 // second table.
		 final JTable table = new JTable(data, columnNames);
		 tabla = table;
		 JScrollPane scrollpane = new JScrollPane(table);
		 table.setPreferredScrollableViewportSize(new Dimension(450, 190));
		 table.setShowHorizontalLines(false);
	
		
		JPanel panelbotones = new JPanel();
		JButton bacepta = new JButton(" Accept ");
		JButton bcancela = new JButton(" Cancel ");
		
			
		bacepta.setRequestFocusEnabled(false);	
		bacepta.addActionListener (
	
			new ActionListener ()
				{
				public void actionPerformed (ActionEvent e)
				{
					if (eNombre.getText().length()==0)
					{
						new Mensaje(fa,"Error","Name invalid");
					}
					else
					{
						if ((eNombre.getText().equals("Entities"))||
							(eNombre.getText().equals("Ontology"))||
							(eNombre.getText().equals("Control"))||
							(eNombre.getText().equals("In-agents"))||
							(eNombre.getText().equals("Behavior"))||
							(eNombre.getText().equals("MKS"))||
							(eNombre.getText().equals("KS"))||
							(eNombre.getText().equals("Classes"))||
							(eNombre.getText().equals("Instances"))||
							(eNombre.getText().equals("Focus"))||
							(eNombre.getText().equals("Rules"))||
							(eNombre.getText().equals("Project"))
							)
						{
							
							new Mensaje(fa,"Error","Name invalid");
					
						}
						else
						{					
							// Another instance's name is refused, as in the add dialog.
							Enumeration a = onto.instancias.elements ();
							while (a.hasMoreElements())
							{
								Instancia ca = (Instancia)a.nextElement();
								String nombc = ca.nombre;
						
								// The name equal to nom is let through, so keeping the old name
								// passes; for example, editing "a" and leaving "a" passes even
								// though "a" is in onto.instancias.
								if (eNombre.getText().equals(nombc) && !eNombre.getText().equals(nom))
								{
									new Mensaje(fa,"Error","Repeated Name");
									return;
								}
							}
							// Name and class are stored only once the checks pass. nom is the name
							// when the dialog opened, so valido 1 means the instance was renamed.
							nombre=eNombre.getText();
							clase=(String)tipo.getSelectedItem();
							// For example, with nom "a", typing "b" sets valido to 1, while
							// leaving "a" sets it to 0 even if the slot values changed.
							if(nombre.equals(nom))
								valido=0;
							else
								valido=1;
							// The old entries are dropped before refilling, so the vectors end up
							// with exactly one entry per slot of the selected class, read from row
							// 0 of tabla upward.
							valores.removeAllElements();	
							modificacion.removeAllElements();
							importancias.removeAllElements();
							String cla=(String)tipo.getSelectedItem();
							Clase auxiliar=new Clase();
							Clase aux2= auxiliar.BuscaClase(cla,onto);
							int cont=0;						
							//guarda datos tabla		
							Enumeration ar=aux2.slots.elements();
							while(ar.hasMoreElements())
							{
								ar.nextElement();
								valores.add(tabla.getValueAt(cont,2));
								modificacion.add(tabla.getValueAt(cont,3));
								importancias.add(tabla.getValueAt(cont,4));
								cont=cont+1;
								 
							}
																		
						   	dialog.dispose();
						}
					}	
				}
				}
			);
		
		bcancela.setRequestFocusEnabled(false);
		bcancela.addActionListener (
	
			new ActionListener ()
				{
				public void actionPerformed (ActionEvent e)
				{
					// Cancel leaves the fields and vectors as they were, and valido stays 0 from
					// the start of the method.
					dialog.dispose();
				}
				}
			);
			
		//panel de botones insertar y cancelar
		
		panelbotones.add(bacepta);
		panelbotones.add(bcancela);
		panelbotones.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
					
		//botones de slots
		JPanel botones2= new JPanel();
		botones2.setLayout(new GridLayout(3,1,0,5));
		
		
		//panel para cambiar la clase
		JPanel classs= new JPanel();
		classs.setLayout(new GridLayout(1,2,0,5));
		JButton bclass = new JButton(" Change Class ");
		
		
		bclass.setRequestFocusEnabled(false);
		bclass.addActionListener (
	
			new ActionListener ()
				{
				public void actionPerformed (ActionEvent e)
				{
					
						// As in the add dialog, this shows the selected class's slots with
						// defaults and hides the stored values; the vectors change only if Accept
						// follows.
						String cls=(String)tipo.getSelectedItem();
						Clase bi=new Clase();
						Clase encon=bi.BuscaClase(cls,onto);
						intermedio.removeAll();
						Vector nulo=new Vector();
						boolean repinta=false;
						repintarslots(encon.slots,intermedio,nulo,nulo,nulo,repinta);
						intermedio.updateUI();
					
				}
			});
		JPanel buton = new JPanel();
		buton.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		buton.add(bclass);
		
		eNombre.setColumns(30);
		
		JPanel panelnom =new JPanel();
		panelnom.setBorder(BorderFactory.createTitledBorder("Name"))	;
		panelnom.add(eNombre);
		
		JPanel ptipo =new JPanel();
		ptipo.setBorder(BorderFactory.createTitledBorder("Is instance of the class"))	;
		ptipo.add(tipo);
		
		classs.add(ptipo);
		classs.add(buton);
		
		JPanel pslots =new JPanel();
		pslots.setBorder(BorderFactory.createTitledBorder(" Slots "))	;
		
		intermedio.add(scrollpane);
			
			
		pslots.add(intermedio,BorderLayout.EAST);
		pslots.add(botones2,BorderLayout.WEST);
		
		
		
		// The first scroll pane is removed and replaced by a table for the instance's current
		// class, filled from the stored vectors, which must hold an entry for every slot of that
		// class.
		intermedio.removeAll();
		Clase auxiliar=new Clase();
		String cla=clase;
		Clase encontrado= auxiliar.BuscaClase(cla,onto);
		boolean repinta=true;

		repintarslots(encontrado.slots,intermedio,valores,modificacion,importancias,repinta);
		intermedio.updateUI();
				//rellena combo clases
	
		Enumeration a = onto.clases.elements();
			while(a.hasMoreElements())
			{
				Clase cl = (Clase)a.nextElement();
				String noombre = cl.nombre;	
				tipo.addItem(noombre);
			}
			
		if(onto.clases.size()==0)
			tipo.addItem("  NIL  ");
		// The combo starts on the instance's own class, whose slots the table shows.
		tipo.setSelectedItem(clase);
			
		contenedor.add(panelnom);
		contenedor.add(classs);
	
		contentPane.add(contenedor,BorderLayout.NORTH);
		contentPane.add (pslots,BorderLayout.CENTER);
		contentPane.add (panelbotones,BorderLayout.SOUTH);
		// When show returns, nombre, clase and the vectors hold either the accepted edits or the
		// unchanged earlier data.
		dialog.show ();

}}
