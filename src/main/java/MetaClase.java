/*
 * Holds one metaclass's settings as text, lets the user create and edit them in modal Swing
 * dialogs, and saves and loads them as a MetaClass XML element. newMC asks only for a name, gives
 * the object an id from the count of the controller's rules and adds a node for it to the project
 * tree. editMC shows the current values, checks every field in a fixed order and stores them only
 * when all pass. Guardar writes the same tag names that Cargar reads back, and BuscaMetaclase
 * finds a metaclass by name in Control.mclases. The fields are shared between the dialog
 * listeners, which write them, and Guardar, which reads them.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.util.Enumeration;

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

public class MetaClase
{
  /**
   * Metaclass name, set by either dialog's Accept or by Cargar; it is also the text of the tree
   * node newMC adds and the key BuscaMetaclase matches on.
   */
  String nombre;
  /**
   * The four numeric settings are kept as text; editMC only stores digit strings whose value lies
   * from 0 to 100, while Cargar copies whatever text the file holds.
   */
  String maxQuality;
  String slsPolicy;
  String reactivityDegree;
  String eventRate;
  /**
   * Holds a Behavior id, not a name: editMC stores beha.id and turns it back into a name with
   * BuscaidBehavior when the form is reopened.
   */
  String nCurrentBehavior;

  String initial;
  /**
   * Set by newMC to "mrule" followed by one more than the number of entries in controlador.reglas.
   */
  String id;

  /**
   * 1 after Cargar has met a name element, 0 otherwise; it is reset at the start of each Cargar
   * call.
   */
  int valido;

  
  /**
   * Opens a modal dialog asking for a name. Because the dialog is modal, show() returns only after
   * a successful Accept or after Cancel, so the fields are set by the time newMC returns. hijos
   * must be a valid insertion index among nodo's children.
   */
  public void newMC(Frame frame,Control controlador,DefaultMutableTreeNode nodo, DefaultTreeModel model,int hijos,JTree arbolProyectos)
  {
     final Frame fa=frame;
     final JDialog dialog = new JDialog(frame," New MetaClass", true);
     final JTextField eNombre = new JTextField();
     Container contentPane = dialog.getContentPane();

     // Places the 300x150 dialog 100 pixels right of and below the frame's screen position, which
     // needs the frame to be showing on screen.
     dialog.setBounds(frame.getLocationOnScreen().x + 100, frame.getLocationOnScreen().y + 100, 300, 150);

     // Crear los Botones
     JPanel panelbotones=new JPanel();
     JButton bAceptar = new JButton(" Accept ");
     JButton bCancel = new JButton (" Cancel ");
 
     bAceptar.setRequestFocusEnabled(false);
     bAceptar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
       
          // An empty name shows an error and leaves the dialog open, so the user can try again.
          if (eNombre.getText().length() == 0)
          {
             new Mensaje(fa,"Error","Name invalid");
          }
          else
          {
             // The name is stored only once it passes the empty check.
             nombre = eNombre.getText();
             // Counts the rules by walking the enumeration, then adds one: with 3 rules the id
             // becomes "mrule4".
             Enumeration a = controlador.reglas.elements();
             int cont=0;

             while (a.hasMoreElements())
             {
              a.nextElement();
              cont=cont+1;
             }
          
             cont=cont+1;
             id="mrule"+cont;
          
             DefaultMutableTreeNode nuevo  = new DefaultMutableTreeNode(nombre);
             // Inserting through the model fires the insert event, so the tree shows the new node
             // at position hijos under nodo without a reload.
             model.insertNodeInto(nuevo, nodo, hijos);

            // Make sure the user can see the new node.
            TreeNode[] nodes = model.getPathToRoot(nuevo);
            TreePath path = new TreePath(nodes);
            arbolProyectos.scrollPathToVisible(path);

            // Closing the dialog here ends the blocking show() call in newMC.
            dialog.dispose();

           }  
        }      
     });
  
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
     JPanel panelnom=new JPanel();
     panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
     panelnom.add(eNombre);

     contentPane.add(panelnom, BorderLayout.CENTER);
     contentPane.add(panelbotones, BorderLayout.SOUTH);
     dialog.show();

 }

 /**
  * Opens a modal form prefilled from this object's fields, except that the name comes from nom
  * rather than nombre. The initial-behavior list is filled from ag.behavior in its enumeration
  * order.
  */
 public void editMC(Frame frame,String nom,Agente ag)
 {
     final Frame fa=frame;
     final JDialog dialog = new JDialog(frame,"Metaclass", true);
     final JTextField eNombre = new JTextField();
     eNombre.setText(nom);
     final JTextField maxima= new JTextField();
     final JTextField sls= new JTextField();
     final JTextField degree=new JTextField();
     final JTextField event= new JTextField();
     final JTextField ncurrent= new JTextField();
     final JComboBox initia=new JComboBox();
        
     // ponemos los valores de la Metaclass seleccionada
     if (maxQuality!=null)
     {
	maxima.setText(maxQuality);
     }
     if (slsPolicy!=null)
     {
       sls.setText(slsPolicy);
     }
     if (reactivityDegree!=null)
     {
       degree.setText(reactivityDegree);
     }
     if (eventRate!=null)
     {
       event.setText(eventRate);
     }

     Container contentPane = dialog.getContentPane();

     dialog.setBounds(frame.getLocationOnScreen().x + 100, frame.getLocationOnScreen().y + 100, 300, 500);
     
     JPanel grid=new JPanel();
     // Five rows: the four numeric settings and then the initial-behavior list.
     grid.setLayout(new GridLayout(5,1));
     
     maxima.setColumns(20);
     JPanel panelmaxima=new JPanel();
     panelmaxima.setBorder(BorderFactory.createTitledBorder("MaxQuality"));
     panelmaxima.add(maxima);

     sls.setColumns(20);
     JPanel panelsls=new JPanel();
     panelsls.setBorder(BorderFactory.createTitledBorder("SlsPolicy"));
     panelsls.add(sls);

     degree.setColumns(20);
     JPanel paneldegree=new JPanel();
     paneldegree.setBorder(BorderFactory.createTitledBorder("ReactivityDegree"));
     paneldegree.add(degree);

     event.setColumns(20);
     JPanel panelevent=new JPanel();
     panelevent.setBorder(BorderFactory.createTitledBorder("EventRate"));
     panelevent.add(event);

     ncurrent.setColumns(20);
     JPanel panelncurrent=new JPanel();
     panelncurrent.setBorder(BorderFactory.createTitledBorder("nCurrentBehavior"));
     panelncurrent.add(ncurrent);
 
     JPanel panelinitia=new JPanel();
     panelinitia.setBorder(BorderFactory.createTitledBorder("Initial Behavior"));
     Enumeration a=ag.behavior.elements();
     while(a.hasMoreElements())
     {
       Behavior beh=(Behavior)a.nextElement();
       String nombb=beh.nombre;
       initia.addItem(nombb);
     }
     panelinitia.add(initia);
     // nCurrentBehavior holds an id, so it is mapped back to a name through BuscaidBehavior before
     // being selected in the combo box.
     if (nCurrentBehavior!=null)
     { 
       String numero=nCurrentBehavior;
       Behavior be= new Behavior();
       String nomb=be.BuscaidBehavior(numero,ag);
       initia.setSelectedItem(nomb);
       
     }

    
     grid.add(panelmaxima);
     grid.add(panelsls);
     grid.add(paneldegree);
     grid.add(panelevent);
     grid.add(panelinitia);

     // Crear los Botones
     JPanel panelbotones=new JPanel();
     JButton aceptar = new JButton(" Accept ");
     JButton cancelar = new JButton (" Cancel ");
 
     aceptar.setRequestFocusEnabled(false);
     aceptar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
			// Checks run in this order: name, reserved names, maxQuality, slsPolicy,
			// reactivityDegree, eventRate, initial behavior. The first failure shows its message
			// and leaves the dialog open with nothing stored.
			if ( (eNombre.getText().length() == 0) )
			{
			     new Mensaje(fa,"Error","Name invalid");
			}
			else
			{
			     // nombres reservados
                if ( (eNombre.getText().equals("Entities")) || (eNombre.getText().equals("Ontology")) ||
                  (eNombre.getText().equals("Control")) || (eNombre.getText().equals("In-agents"))||
                  (eNombre.getText().equals("Behavior")) || (eNombre.getText().equals("MKS")) ||
                  (eNombre.getText().equals("KS")) || (eNombre.getText().equals("Classes")) ||
                  (eNombre.getText().equals("Instances")) || (eNombre.getText().equals("Focus")) ||
                  (eNombre.getText().equals("Rules")) || (eNombre.getText().equals("Project")))
                {
                              new Mensaje(fa,"Error","Name invalid");
                }
                else
                {   
        			// The name and the numeric fields are stored only once every field passes, so
        			// an Accept that fails further down changes nothing.
        			if (maxima.getText().length() == 0)
        			{
        	     			
        	    		new Mensaje(fa,"Error","Invalid maxQuality value");
        			}
        			else
        			{			
        			      	String aux=maxima.getText();
                        	// isInteger rejects signs and other characters, so together with the
                        	// test against 100 a value is accepted only from 0 to 100 inclusive:
                        	// "100" passes, while "101", "-5" and "7.5" fail.
                        	boolean comprobar=isInteger(aux);
                        	if (comprobar)
                        	{
                            	int max=Integer.parseInt(aux);
	                        	if (max >100)
	                        	{
          			      			
        			            	new Mensaje(fa,"Error"," maxQuality must be less than 100 ");
	                        	}	
                        		else
                        		{
                        		
                        			if (sls.getText().length()==0)
									{	
        	     
		        	    				new Mensaje(fa,"Error","Invalid slsPolicy value");
									}
									else
									{			
		
          			                    aux=sls.getText();
                        	            comprobar=isInteger(aux);
                        	            if (comprobar)
                        	            {
                            				int max1=Integer.parseInt(aux);
                            				
	                        	      		if (max1 >100)
	                        	      		{
          			      			
          			      					new Mensaje(fa,"Error"," slsPolicy must be less than 100 ");
	                        	      		}	
                        			   		else
                        					{
	      
          									if (degree.getText().length()==0)
												{	
        	     
		        	    							new Mensaje(fa,"Error","Invalid reactivityDegree value");
												}
												else
												{			
		
          			      			   	        	aux=degree.getText();
                        			   	        	comprobar=isInteger(aux);
                        			   	        	if (comprobar)
                        	            	    	{
                            			            	// max1 is reused for each later field; only the
                            			            	// comparison matters, as the parsed value is never
                            			            	// stored.
                            			            	max1=Integer.parseInt(aux);
                            				
	                        	         	            if (max1 >100)
	                        	         	            {
           			      			
          			         	            	       	new Mensaje(fa,"Error"," reactivityDegree must be less than 100 ");
	                        	         	            }	
                        			   	             	else
                        							    {

            	                   						if (event.getText().length()==0)
														{	
        	     
		        	    				   					new Mensaje(fa,"Error","Invalid eventRate value");
														}
														else
														{			
		
          			                	                   	aux=event.getText();
                        		                	        comprobar=isInteger(aux);
                        	    	                		if (comprobar)
                        	            	            	{
                            		                    		max1=Integer.parseInt(aux);
                            				
	                        	                            	if (max1 >100)
	                        	                            	{
           			      			
           			                	                   			new Mensaje(fa,"Error"," eventRate must be less than 100 ");
	                        	                	            }	
                        			    	  	           		else
                        							    		{

                                                                    // With the default combo model the first added item
                                                                    // becomes selected, so null here means ag has no
                                                                    // behaviors.
                                                                    String aux2=(String)initia.getSelectedItem();
	
				                                                    if (aux2== null)
				                    			   	                {
          			                           	  	             	  new Mensaje(fa,"Error","Invalid Initial Behavior value");
				                    			      	            }
				                                                    else
				                                                    {
				                                               
                                                                        Behavior be = new Behavior();
                                                                        // Looks up the chosen name among ag's behaviors and
                                                                        // keeps its id, which is what Guardar writes and
                                                                        // editMC maps back to a name.
                                                                        Behavior beha= be.BuscaBehavior(aux2,ag);
		                           	  			                		nCurrentBehavior=beha.id;				
		                           	  			                		// All fields are assigned together only after every
		                           	  			                		// check above has passed.
		                           	  			                		nombre = eNombre.getText();
		                           	  			                		maxQuality=maxima.getText();
		                           	  			                		slsPolicy=sls.getText();
		                           	  			                		reactivityDegree=degree.getText();
		                           	  			                		eventRate=event.getText();
		                           	  				            		// Prints the stored behavior id to standard error.
		                           	  				            		System.err.println(nCurrentBehavior);
                                 			    				
                                                				   		dialog.dispose();                	      
    				                                            }     
         	                                                }
                        		                    }
                        		                    else
                                    	            {  
                            			                new Mensaje(fa,"Error","EventRate must be an integer");
              	                      				}
                	        	            	}  
                            	 	        }
                            	    	    }
                            	    	    else
                                    	    {  
                            			        new Mensaje(fa,"Error","ReactivityDegree must be an integer");
              	                      		}
                            				   	
                        	    			}
                	        	        }  
                            	    	}
                            	    	else
                                        {  
                            			    new Mensaje(fa,"Error","slsPolicy must be an integer");
              	                      	}
                            				   	
                        				} 
                    	    		} 
                                	}
                                	else
                                	{  
                            			new Mensaje(fa,"Error","maxQuality must be an integer");
              	                  	}
    						}  
          			        
				}
           }  
        }      
     });
     
     cancelar.setRequestFocusEnabled(false);
     cancelar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
           dialog.dispose();
        }
     });

     panelbotones.add(aceptar);
     panelbotones.add(cancelar);
     panelbotones.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
     
     eNombre.setColumns(20);
     JPanel panelnom=new JPanel();
     panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
     panelnom.add(eNombre);
       

     // Name at the top, the five-row grid in the middle and the buttons at the bottom.
     contentPane.add(panelnom, BorderLayout.NORTH);
     contentPane.add(grid, BorderLayout.CENTER);
     contentPane.add(panelbotones, BorderLayout.SOUTH);
     dialog.show();
 }
    
 /**
  * Writes one MetaClass element with the same tag names Cargar reads, so a saved metaclass loads
  * back field for field. Write errors are printed to standard error and not passed on to the
  * caller.
  */
 public void Guardar(FileWriter salida)
 {
     try
     {
        salida.write("<MetaClass>\n");
        // A metaclass without a name is saved as an empty MetaClass element. Other fields are not
        // checked for null, so an unset one is written as the text "null" and read back as that
        // string. Values are written escaped by Xml.escapar.
        if (nombre!=null)
        {
          salida.write("<name>"+Xml.escapar(nombre)+"</name>"+"\n");
          salida.write("<maxQuality>"+Xml.escapar(maxQuality)+"</maxQuality>"+"\n");
          salida.write("<slsPolicy>"+Xml.escapar(slsPolicy)+"</slsPolicy>"+"\n");
          salida.write("<reactivityDegree>"+Xml.escapar(reactivityDegree)+"</reactivityDegree>"+"\n");
          salida.write("<eventRate>"+Xml.escapar(eventRate)+"</eventRate>"+"\n");
          salida.write("<nCurrentBehavior>"+Xml.escapar(nCurrentBehavior)+"</nCurrentBehavior>"+"\n");
          

        }

        salida.write("</MetaClass>\n"); 
     }

     catch (Exception e) 
     {	    
      
        // The message text printed here means "error while writing".
        System.err.println("Error al escribir: " + e.getMessage());
        e.printStackTrace();
        
    }
 } 


 // lee los datos de la metaclase
 public void Cargar(NodeList children)
 {
        // Reset first, so valido reflects only the elements in this call's input.
        valido=0;
 
        // Reads only the nodes in children, not deeper descendants. Unknown tags are skipped,
        // absent tags leave their field unchanged, and a repeated tag overwrites the earlier
        // value.
        for (int i = 0; i < children.getLength(); ++i)
        {
              Node child = children.item(i);
              if (child instanceof Element)
              {
                  Element childElement = (Element)child;
                  // An empty element reads as "".
                  String text = childElement.getTextContent().trim();

                  if  (childElement.getTagName().equals("name"))
                  {
                     nombre=text;
                     valido=1;
                  }
                  else if (childElement.getTagName().equals("maxQuality"))
                  {
                      maxQuality=text;
                  }
                  else if (childElement.getTagName().equals("slsPolicy"))
                  {
                     slsPolicy=text;
                  }
                  else if (childElement.getTagName().equals("reactivityDegree"))
                  {
                     reactivityDegree=text;
                  }
                  else if (childElement.getTagName().equals("eventRate"))
                  {
                     eventRate=text;
                  }
                  else if (childElement.getTagName().equals("nCurrentBehavior"))
                  {
                     nCurrentBehavior=text;
                  }
              }
         }
       
         
 }


 /**
  * Linear search of con.mclases by exact name. The loop does not stop at a match, so with
  * duplicate names the last one in enumeration order is returned; no match returns null. nombreb
  * must not be null while the list has elements, since equals is called on it.
  */
 public MetaClase BuscaMetaclase(String nombreb,Control con)
 {
   Enumeration a = con.mclases.elements();

   int validar=0;
   
   // Replaced by the matching element if one is found; when none is, null is returned instead.
   MetaClase encontrado=new MetaClase();

   while ( a.hasMoreElements())
   {
      MetaClase bes = (MetaClase)a.nextElement();
      if (nombreb.equals(bes.nombre))
      {
         validar=1;
         encontrado=bes;
      } 
   }  

   if (validar==0)
   {
      return null;
   } 
   else
   {
     return encontrado;
   }  

 }
  
 /**
  * Returns true for strings of 0 to 9 characters made only of the digits 0 to 9: "42" gives true,
  * "-1", "4a" and "1234567890" give false. The empty string also gives true, so callers test
  * length first.
  */
 private boolean isInteger (String aString) {
    // More than nine digits may not fit in an int, so they are not taken as one.
    boolean allNumeric = aString.length() < 10;
    // The loop stops as soon as allNumeric turns false, including at once when the length test has
    // already failed.
    for (int i=0 ; i<aString.length() && allNumeric ; i++)
      if ((aString.charAt (i) < '0') || (aString.charAt (i) > '9'))
        allNumeric = false;
    return allNumeric;
 }       

}
