/*
 * Holds one slot's name, type, vector flag and element count, and writes them out as an XML Schema
 * element carrying kdm attributes. nuevoslot and editslot open modal Swing dialogs that set those
 * fields on Accept, so they must run before GuardarSlot, which reads tipo, nombre, vector and
 * numelementos. BuscaSlot picks a Slot out of a Vector by its nombre. The fields are
 * package-visible and are shared between the dialogs, the writer and the search without any
 * synchronisation.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Slot 
{
    /**
     * Written into the name attribute through Xml.escapar, and compared by BuscaSlot.
     */
    String nombre;
    /**
     * One of the combo strings ("int", "string", "character", "long") once a dialog has been
     * accepted; it picks the kdm:data value and the type of the default element.
     */
    String tipo;
    String DefaultValue;
    boolean vector;
    /**
     * Kept as raw text and written unchanged as kdm:size; the dialogs update it only when the
     * vector box is checked on Accept.
     */
    String numelementos;
  
    /**
     * Escribe la definición XML Schema del slot.
     */
     
    public void GuardarSlot(FileWriter salida)
    {
	// Any exception, including the NullPointerException from a null tipo, is caught and printed
	// here, so the caller gets no signal and the file may end with an unfinished element.
	try{
		// Scalars write kdm:data as the type itself; vectors use kdm:data="array" with the type
		// moved to kdm:item and numelementos as kdm:size.
		if (vector==false)
                 { 
                    // Only scalar strings get a size, fixed at 100; for example tipo "string"
                    // gives kdm:data ="string" kdm:size = "100".
                    if (tipo.equals("string"))
                    {
                       salida.write("<xs:element name = \""+Xml.escapar(nombre)+"\" kdm:data =\""+tipo+"\" kdm:size = \"100\">"+"\n"); 
                    }
                    else 
                    {
		     	 salida.write("<xs:element name = \""+Xml.escapar(nombre)+"\" kdm:data =\""+tipo	+"\">"+ "\n");
                    }                  
 		 }
              else		
	       { salida.write("<xs:element name =\""+Xml.escapar(nombre)+"\" kdm:data=\""+	"array"+"\" kdm:size =\""+ numelementos+"\" kdm:item=\""	+tipo+"\">"+"\n");
						
		}	
		// Every form shares this wrapper, an extension of kdm:static_slot whose sequence holds at
		// most one default element.
		salida.write("<xs:complexType>\n");
     	salida.write("<xs:complexContent>\n");
        salida.write("<xs:extension base=\"kdm:static_slot\">\n");
        salida.write("<xs:sequence>\n");
		
       // Worked cases: vector of "long" gives xs:token; scalar "character" gives xs:string; scalar
       // "long" falls through every branch and leaves the sequence empty.
       if (vector)
        {
           // Vectors always declare their default as xs:token, whatever the item type.
           salida.write("<xs:element name = \"default\" type=\"xs:token\" />\n");
        }
        else
        {
          // Only "string", "char", "character", "float" and "int" get a default element; any other tipo leaves
          // the sequence empty.
          if  (tipo.equals("string") || tipo.equals("char") || tipo.equals("character")){
          	salida.write("<xs:element name = \"default\" type=\"xs:string\" />\n");
           }
          else
          	{ if (tipo.equals("float"))
          		salida.write("<xs:element name = \"default\" type=\"xs:float\" />\n");
          	else
          		if (tipo.equals("int")){
           	salida.write("<xs:element name = \"default\" type=\"xs:integer\" />\n");
           	}
        }
        }
              
        // Closes the four tags opened at 51-54 in reverse order, then the xs:element opened in the
        // branch above.
        salida.write("</xs:sequence>\n");
        salida.write("</xs:extension>\n");
        salida.write("</xs:complexContent>\n");
        salida.write("</xs:complexType>\n");
        salida.write("</xs:element>\n");
    }
    catch( Exception  e)
    {System.err.println ( "Error al escribir: " + e.getMessage() );
     e.printStackTrace(); }
   
        
    }   
   
    
    public void cargarSlot()
    {
      
    }
    
    /**
     * Builds and shows a modal dialog; because it is modal, this method returns only after Accept,
     * Cancel or closing the window, and only Accept changes the fields.
     */
    public void nuevoslot(final  Frame frame, String nombreclase )
    { 
      final Frame fa = frame;
      // The true argument makes the dialog modal, which is what makes show() at the end block.
      final JDialog dialog = new JDialog( frame, "New Slot", true );     
      final JComboBox typ = new JComboBox();
      final JTextField name = new JTextField();
      JTextField huecopast = new JTextField();
      JTextField huecopredic = new JTextField();
      JTextField huecovalue = new JTextField();
      JTextField huecoread = new JTextField();
      JTextField huecowrite = new JTextField();
      final JTextField number= new JTextField();
      number.setColumns(7);
      final JLabel lnumber;
      JLabel past= new JLabel("Past Values");
      JLabel predicted= new JLabel("Predicted Values");
      JLabel value= new JLabel("Default value");
      JLabel read= new JLabel("Accesor Read");
      JLabel write= new JLabel("Accesor Write");
      final JCheckBox cuadrado = new JCheckBox ("   es un vector             ");
      final JCheckBox cuadrado2 = new JCheckBox ("   es un vector     ");
      JButton bAceptar = new JButton (" Accept ");
      JButton bCancel = new JButton(" Cancel ");
      bAceptar.setRequestFocusEnabled(false);
      bAceptar.addActionListener (	new ActionListener()
	  		        		  {
	  		        		     public void actionPerformed(ActionEvent e)
		  		        		 {
	  		        		        // Every field is stored only once all checks pass, so a
	  		        		        // rejected Accept followed by Cancel changes nothing. When the
	  		        		        // box is unchecked, numelementos keeps its previous value.
	  		        		        if (name.getText().length()==0){
	  		        		        	new Mensaje( fa , "Error", "Name invalid");						
	    								return;
	  		        		        }
	  		        		          // When the box is checked the count must be non-empty, but
	  		        		          // it is not parsed, so text like "x" is accepted and later
	  		        		          // written as kdm:size="x".
	  		        		          if (cuadrado.isSelected())
	  		        		      	  {
	  		        		      	  	if (number.getText().length()==0) {
	  		        		        		  new Mensaje( fa , "Error", "Invalid number of elements ");						
		    								  return;
	  		        		      	  	}	
  		        		        		// Stored before nombre, tipo and vector, but only after
  		        		        		// both checks have passed, so no return can leave a
  		        		        		// half-updated slot.
  		        		        		numelementos = number.getText();
  		        		          }
  		        		          nombre = name.getText();
  		        		          // The combo holds only the Strings added below, so the cast
  		        		          // succeeds; with no user change it yields "int", the first item.
  		        		          tipo = (String) typ.getSelectedItem();
  		        		          // Taken from the checkbox, so unchecking it turns the slot back
  		        		          // into a scalar while numelementos keeps its old text.
  		        		          vector = cuadrado.isSelected(); 
  		        		          dialog.dispose(); 
		  		        	      }	
				                     }   );
	 bCancel.setRequestFocusEnabled(false);
	 bCancel.addActionListener (	new ActionListener()
		  		        		  {
		  		        		     public void actionPerformed(ActionEvent e)
			  		        		 {
			  		        		 	dialog.dispose();
			  		        		 	
		  							 }	
					                    }   );
                                   
      Container contentPane = dialog.getContentPane();
      // getLocationOnScreen throws IllegalComponentStateException if the frame is not showing, so
      // the owner frame must be visible before this call.
      dialog.setBounds(frame.getLocationOnScreen().x + 100,
		                        frame.getLocationOnScreen().y + 100,
		                        500, 500);	
		    lnumber = new JLabel("Number of Elements:   ");                 
		   huecopast.setColumns(20);
		   huecopredic.setColumns(20);
		   huecovalue.setColumns(20);
		   huecoread.setColumns(20);
		   huecowrite.setColumns(20);
		  
		   	JPanel pcuadrado = new JPanel();
                    pcuadrado.add(cuadrado);
		  JPanel grid1 = new JPanel();
		    // Three rows of two, filled row by row with the six components added at 220-224.
		    grid1.setLayout( new GridLayout(3,2) );
		  JPanel grid2 = new JPanel();
		    grid2.setLayout( new GridLayout(3,2) );
		   JPanel grid3 = new JPanel();
		    // Two rows with the column count derived from the component count; grid3 receives typ
		    // and grid4, so it stacks them in one column.
		    grid3.setLayout( new GridLayout(2,0) );
		   JPanel grid4 = new JPanel();
		    // Two columns with as many rows as needed, placing the checkbox panel beside the count
		    // panel.
		    grid4.setLayout( new GridLayout(0,2) );
		 
		    	JPanel pnumber = new JPanel();
		    	pnumber.add(lnumber);
		    	pnumber.add(number);
		   
		    // The order of addItem calls decides the default selection, which is the first item
		    // added.
		    typ.addItem("int");
		   typ.addItem("string");
                    typ.addItem("character");
                    typ.addItem("long");
		      
		      
		    //  se crean los paneles con sus títulos 
		      name.setColumns(40);
		    
		    JPanel panelnom = new JPanel();
		    panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
		    panelnom.add(name);
		    
		    JPanel paneltyp = new JPanel();
		   paneltyp.setBorder(BorderFactory.createTitledBorder("Type"));
		    paneltyp.add(grid3);
		      grid3.add(typ);
		     grid3.add(grid4);
                     grid4.add(pcuadrado);
			grid4.add(pnumber);
		      
		    JPanel panelpro = new JPanel();
		    panelpro.setBorder(BorderFactory.createTitledBorder("Temporal Properties"));
		    panelpro.add(grid1);
		    JPanel abajo = new JPanel();
		    abajo.add(grid2);
		    
		    
		      JPanel organizar = new JPanel();
		      organizar.add(panelnom);
		      organizar.add(paneltyp);
		      organizar.add(panelpro);
		      organizar.add(abajo);
		     
		       	JPanel panelbotones = new JPanel();
		  		panelbotones.add(bAceptar);
		  		panelbotones.add(bCancel);
		  		
				JPanel vacio = new JPanel(); 
			 grid1.add(cuadrado2);grid1.add(vacio);
			 grid1.add(past);
		 	 grid1.add(huecopast);
		 	 grid1.add(predicted);
			 grid1.add(huecopredic);
			 grid2.add(value);
			 grid2.add(huecovalue);
			 grid2.add(read);
			 grid2.add(huecoread);
			 grid2.add(write);
			 grid2.add(huecowrite);	 
		       
		  	
		contentPane.add(organizar,BorderLayout.CENTER);
		contentPane.add(panelbotones,BorderLayout.SOUTH);
		// Blocks until one of the listeners calls dispose or the window is closed; closing it
		// changes none of the fields.
		dialog.show();
		
 	   }
    
    
    /**
     * Builds the same dialog as nuevoslot, prefilled from this slot's name argument, vector flag
     * and count. The type combo starts on this slot's tipo.
     */
    public void editslot(final  Frame frame, String nom )
    { 
      final Frame fa = frame;
      final JDialog dialog = new JDialog( frame, "Edit Slot", true );     
      final JComboBox typ= new JComboBox();
      final JTextField name= new JTextField();
      // The name field is prefilled from the nom argument, not from nombre, so the caller chooses
      // what the user sees.
      name.setText(nom);
     JTextField huecopast= new JTextField();
     JTextField huecopredic= new JTextField();
     JTextField huecovalue= new JTextField();
     JTextField huecoread= new JTextField();
     JTextField huecowrite= new JTextField();
      final JTextField number= new JTextField();
      number.setColumns(7);
      final JLabel lnumber;
      JLabel past= new JLabel("Past Values");
      JLabel predicted= new JLabel("Predicted Values");
      JLabel value= new JLabel("Default value");
      JLabel read= new JLabel("Accesor Read");
      JLabel write= new JLabel("Accesor Write");
      final JCheckBox cuadrado = new JCheckBox ("   es un vector             ");
      final JCheckBox cuadrado2 = new JCheckBox ("   es un vector     ");
     // The count is prefilled only for vectors; for a scalar, checking the box needs a count to be
     // typed, or Accept is refused.
     if (vector )
      {cuadrado.setSelected(true);
      number.setText(numelementos);
      }
      
       JButton bAceptar = new JButton (" Accept ");
      JButton bCancel = new JButton(" Cancel ");
      bAceptar.setRequestFocusEnabled(false);
      bAceptar.addActionListener (	new ActionListener()
	  		        		  {
	  		        		     public void actionPerformed(ActionEvent e)
		  		        		 {
	  		        		        
	  		        		       
	  		        		        	// As in nuevoslot, the fields change only once the
	  		        		        	// checks pass.
	  		        		        if (name.getText().length()==0)
	  		        		        { new Mensaje( fa , "Error", "Name invalid");						
	    								return;
	  		        		        }
	  		        		       	
		  		        		
	  		        		        if  (cuadrado.isSelected())
	  		        		      	{
	  		        		      		if (number.getText().length()==0)
	  		        		      		{
	  		        		        		new Mensaje( fa , "Error", "Invalid number of elements ");						
		    								return;}	
		  		        		        numelementos = number.getText();
		  		        		          }
	  		        		        	// Same order as in nuevoslot: all four fields are assigned
	  		        		        	// together, after validation, just before the dialog
	  		        		        	// closes.
	  		        		        	nombre = name.getText();
	  		        		        tipo = (String) typ.getSelectedItem();
	  		        		        vector = cuadrado.isSelected(); 
		  		        		          dialog.dispose(); 
				  		        	     
                                  }
			                   }   );
		  bCancel.setRequestFocusEnabled(false);
		  bCancel.addActionListener (	new ActionListener()
		  		        		  {
		  		        		     public void actionPerformed(ActionEvent e)
			  		        		 {
		  		        		        dialog.dispose();
		  							
				                    }	
				                   }   );
                                   
    Container contentPane = dialog.getContentPane();
    // Same placement as nuevoslot, 100 pixels right and down from the owner, so the owner must
    // again be showing.
    dialog.setBounds(frame.getLocationOnScreen().x + 100,
		                        frame.getLocationOnScreen().y + 100,
		                        500, 500);	
		    lnumber = new JLabel("Number of Elements:   ");                 
		   huecopast.setColumns(20);
		   huecopredic.setColumns(20);
		   huecovalue.setColumns(20);
		   huecoread.setColumns(20);
		   huecowrite.setColumns(20);
		  
		   	JPanel pcuadrado= new JPanel();
                    pcuadrado.add(cuadrado);
		  JPanel grid1= new JPanel();
		    grid1.setLayout( new GridLayout(3,2) );
		  JPanel grid2= new JPanel();
		    grid2.setLayout( new GridLayout(3,2) );
		   JPanel grid3= new JPanel();
		    grid3.setLayout( new GridLayout(2,0) );
		   JPanel grid4= new JPanel();
		    grid4.setLayout( new GridLayout(0,2) );
		 
		    	JPanel pnumber= new JPanel();
		    	pnumber.add(lnumber);
		    	pnumber.add(number);
		   
		    typ.addItem("int");
		   typ.addItem("string");
                    typ.addItem("character");
                    typ.addItem("long");
		    // For a non-editable combo a value not in the list leaves "int" selected; a slot whose
		    // tipo is "float" would become "int" if Accept is pressed without changing the combo.
		    typ.setSelectedItem(tipo);
		      
		      
		    //  se crean los paneles con sus títulos 
		      name.setColumns(40);
		   
		    
		    JPanel panelnom= new JPanel();
		    panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
		    panelnom.add(name);
		    
		    JPanel paneltyp= new JPanel();
		   paneltyp.setBorder(BorderFactory.createTitledBorder("Type"));
		    paneltyp.add(grid3);
		      grid3.add(typ);
		     grid3.add(grid4);
                     grid4.add(pcuadrado);
			grid4.add(pnumber);
		      
		    JPanel panelpro= new JPanel();
		    panelpro.setBorder(BorderFactory.createTitledBorder("Temporal Proerties"));
		    panelpro.add(grid1);
		    JPanel abajo= new JPanel();
		    abajo.add(grid2);
		    
		    
		      JPanel organizar = new JPanel();
		      organizar.add(panelnom);
		      organizar.add(paneltyp);
		      organizar.add(panelpro);
		      organizar.add(abajo);
		     
		       	JPanel panelbotones= new JPanel();
		  		panelbotones.add(bAceptar);
		  		panelbotones.add(bCancel);
		  		
				 JPanel vacio = new JPanel(); 
			 grid1.add(cuadrado2);grid1.add(vacio);
			 grid1.add(past);
		 	 grid1.add(huecopast);
		 	 grid1.add(predicted);
			 grid1.add(huecopredic);
			 grid2.add(value);
			 grid2.add(huecovalue);
			 grid2.add(read);
			 grid2.add(huecoread);
			 grid2.add(write);
			 grid2.add(huecowrite);	 
		       
		  	
		contentPane.add(organizar,BorderLayout.CENTER);
		contentPane.add(panelbotones,BorderLayout.SOUTH);
		// Blocks like nuevoslot, so the caller can read the updated fields once this returns.
		dialog.show();
 	   }
    
    /**
     * Returns the matching Slot or null; callers must check for null before use.
     */
    public Slot BuscaSlot(String nombreb, Vector vec)
    { 
      Enumeration enumeracion= vec.elements();
      int validar=0;
      // This placeholder is never returned: a match replaces it, and no match returns null.
      Slot encontrado = new Slot();;
      // The loop has no break, so every element is visited and the last match wins; for slots
      // named "a", "b", "a" in that order, the third is returned.
      while (enumeracion.hasMoreElements())
      {
        // Every element must be a Slot, or the cast throws ClassCastException.
        Slot bes =  (Slot) enumeracion.nextElement();
        // nombreb is the receiver, so a null nombreb throws on a non-empty vector, while an
        // element with a null nombre is simply skipped.
        if (nombreb.equals(bes.nombre))
         {
           validar=1;
           encontrado=bes;
          }
      }
      if (validar==0)return null;
      else return encontrado;
   }     
           

   
}
