/*
 * Holds one ontology class, made of its name, parent choice, slot list and instance list, and
 * edits it through modal Swing dialogs and writes it out as XML Schema text. muestraclase and
 * EditarClase build nearly identical dialogs. Their Add, Edit and Delete Slot buttons change the
 * shared slots vector directly and then call repintarslots, which rebuilds the table field from
 * that vector. Each button handler reads the selection from whatever table the field holds when it
 * is clicked. The Accept handlers check the typed name, then either insert a tree node (add) or
 * set valido (edit). GuardaClase writes the schema element built from the slots, and GuardaClase2
 * passes each instance, together with those same slots, to the instance's own writer.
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

import org.w3c.dom.NodeList;


/**
 * One class of an ontology. The same object serves as the data holder, the XML writer and the
 * owner of the dialogs that change it.
 */
public class Clase {
    
    /**
     * Set only by the Accept handlers of the two dialogs. It is the key used by BuscaClase and by
     * the duplicate check when a class is added.
     */
    String nombre;                //nombre de la clase.
    /**
     * padre receives the selected combo entry on Accept. Since "  NIL  " is the only entry ever
     * added, it holds that string, spaces included.
     */
    String id,padre;
    /**
     * Slot objects in display and output order. Every dialog handler changes this vector in place,
     * so edits apply to the class even if the dialog is later cancelled.
     */
    Vector slots = new Vector();
    /**
     * Instancia objects, each written by GuardaClase2 against the slots above.
     */
    Vector instancias=new Vector();
    Slot auxiliar;
    /**
     * The table shown in the open dialog. repintarslots replaces it on every redraw, and the Edit
     * and Delete handlers read the selection from the current one, so it must be reassigned before
     * the handlers run again.
     */
    JTable table;
    /**
     * Written only by EditarClase: 0 when the dialog was cancelled or the name was kept, 1 when
     * Accept stored a different name.
     */
    int valido;
    /**
     * Leaves nombre, padre and id null and valido 0, with slots and instancias as empty vectors.
     */
    public Clase()
    {

    }
    
       /**
        * Writes this class as an xs:element holding a complexType sequence, with each slot writing
        * itself inside it in vector order. The name goes into the attribute escaped by Xml.escapar.
        * The caller owns salida and closes it.
        */
       public void GuardaClase(FileWriter salida) {

    try {
            salida.write("<xs:element name=\"" + Xml.escapar(this.nombre) + "\">" +  "\n");
            salida.write("<xs:complexType>\n");
            salida.write("<xs:sequence>\n");
            // Walks the slots in vector order, so the xs:sequence lists the slot elements in the
            // order they were added in the dialogs.
            Enumeration cls = this.slots.elements();
            while(cls.hasMoreElements())
            {
                Slot slote=(Slot)cls.nextElement();
                slote.GuardarSlot(salida);
            }
            // The closing tags go out with no newlines, so they end on one line right after the
            // last slot's output.
            salida.write("</xs:sequence>");
            salida.write("</xs:complexType>");
            salida.write("</xs:element>");

    } catch (Exception e) {
        // Any write failure is printed and swallowed. The caller cannot tell, and whatever was
        // already written stays in the stream.
        System.err.println("Error al escribir: " + e.getMessage());
        e.printStackTrace();
    }
  }

      /**
       * Writes every instance in vector order. It passes the whole slots vector to each, so each
       * instance is written against this class's current slot list. Nothing is written when there
       * are no instances.
       */
      public void GuardaClase2(FileWriter salida) {

    try {
            Enumeration i = this.instancias.elements();
            while(i.hasMoreElements())
            {
                Instancia ins=(Instancia)i.nextElement();
                ins.GuardarInstancia(salida,slots);
            }
           

    } catch (Exception e) {
        // Failures are only reported on stderr, as in GuardaClase, and instances already written
        // stay in the output.
        System.err.println("Error al escribir: " + e.getMessage());
        e.printStackTrace();
    }
  }


   public void cargarClase(NodeList children)
   {
      
   }
    /**
     * Opens the modal "Add new class" dialog and returns only after it is disposed. On a valid,
     * unique name, Accept inserts a tree node labelled with that name into model under nodo at
     * index hijos, then scrolls arbolProyectos to it. hijos must be a valid child index of nodo or
     * the insert throws. The ontology is used only to read onto.clases for the duplicate check.
     */
    public void muestraclase(Frame frame, Agente ag, DefaultMutableTreeNode nodo, DefaultTreeModel model, int hijos, JTree arbolProyectos, Ontologia onto){
        final Frame fa=frame;
        // Modal, so show() at the end blocks the caller until Accept or Cancel disposes it.
        final JDialog dialog = new JDialog(frame, "Add new class", true);

        JTextField eNombre;
        JPanel panelrepintarslots=new JPanel();
        String[] columnNames = {" Name "," Type "};
        
        
        // Twelve blank rows give the empty dialog a fixed-height grid before any slot exists.
        Object[][] data = {
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
        };



        // The first table placed in the field. The Edit and Delete handlers read it until the
        // first slot is added.
        table = new JTable(data, columnNames);
        eNombre = new JTextField();

        final JComboBox tipo = new JComboBox();
        tipo.setPreferredSize(new Dimension(340, 30));
        
        

        Container contentPane = dialog.getContentPane();
        // Places the dialog 100 pixels right of and below the parent frame's on-screen corner, at
        // 400 by 490. This needs the frame to be showing, or getLocationOnScreen throws.
        dialog.setBounds(frame.getLocationOnScreen().x + 100, frame.getLocationOnScreen().y + 100, 400, 490);

        JPanel contenedor = new JPanel();
        contenedor.setLayout(new GridLayout(2, 1, 0, 15));
        JPanel panelbotones = new JPanel();
        JButton bacepta = new JButton(" Accept ");
        JButton bcancela = new JButton(" Cancel ");
        bacepta.setRequestFocusEnabled(false);

        bacepta.addActionListener
                   (new ActionListener()
                  {
                  public void actionPerformed(ActionEvent e)
                       {
                        // nombre and padre are assigned before any check runs. A rejected or
                        // repeated name therefore still stays in these fields after the error
                        // message.
                        nombre = eNombre.getText();
                        padre =(String) tipo.getSelectedItem();
                        // The empty name is tested first. The reserved-name test below uses exact,
                        // case-sensitive equals, so "entities" passes while "Entities" is
                        // rejected.
                        if(eNombre.getText().length()==0)
                            {
                            new Mensaje(fa,"Error","Name invalid");
                            }
                        else if((eNombre.getText().equals("Entities"))||(eNombre.getText().equals("Ontology"))||(eNombre.getText().equals("Control"))||(eNombre.getText().equals("In-agents"))||(eNombre.getText().equals("Behavior"))||(eNombre.getText().equals("MKS"))||(eNombre.getText().equals("KS"))||(eNombre.getText().equals("Classes"))||(eNombre.getText().equals("Instances"))||(eNombre.getText().equals("Focus"))||(eNombre.getText().equals("Rules"))||(eNombre.getText().equals("Project")))
                        {
                            new Mensaje(fa,"Error","Name invalid");
                            
                        }
                        else
                        {
                            // Compares the typed text with the name of every class in onto.clases.
                            // On the first match it shows "Repeated Name" and returns, leaving the
                            // dialog open for another try.
                            Enumeration a = onto.clases.elements();
                            String aux=eNombre.getText();
                                while ( a.hasMoreElements() )
                                   {
                                       Clase ca = ( Clase ) a.nextElement();
                                       String nombc = ca.nombre;
                                        if(aux.equals(nombc))
                                            {
                                             new Mensaje(fa,"Error","Repeated Name");
                                            return;
                                            }
                                   }
                              // Only a name that passed all three checks reaches this point. The
                              // new node's user object is the name string.
                              DefaultMutableTreeNode nuevo= new DefaultMutableTreeNode(nombre);
                              model.insertNodeInto(nuevo,nodo,hijos);
                              // getPathToRoot returns the nodes from the root down to the new
                              // node. Wrapping them in a TreePath lets the tree scroll its parents
                              // open so the node is visible.
                              TreeNode[] nodes = model.getPathToRoot(nuevo);
                              TreePath path1 = new TreePath(nodes);
                              arbolProyectos.scrollPathToVisible(path1);
                              dialog.dispose();
                        }
                         }
                         }
                  );
                   bcancela.setRequestFocusEnabled(false);
                   bcancela.addActionListener
                   (new ActionListener()
                  {
                  public void actionPerformed(ActionEvent e)
                       {
                         // Cancel closes the dialog without a tree node. Slots added, edited or
                         // deleted before this remain in the slots vector.
                         dialog.dispose();
                         }
                  }
                  );
        
        
        panelbotones.add(bacepta);
        panelbotones.add(bcancela);
        
        panelbotones.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        //boton
        ag.vauxiliar.removeAllElements();
        
        JPanel botones2 = new JPanel();
        botones2.setLayout(new GridLayout(3,1,0,5));
        // The three slot buttons are stacked in a three-row grid on the west side of the Slots
        // panel.
        JButton badd = new JButton(" Add Slot ");
        JButton bedit = new JButton(" Edit Slot ");
        JButton bcancel = new JButton("Delete Slot");
        badd.setPreferredSize(new Dimension(30, 30));
        botones2.add(badd);
        botones2.add(bedit);
        botones2.add(bcancel);
        
        
        badd.setRequestFocusEnabled(false);
        
        badd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e){
              Slot newslot = new Slot();
              // Opens the slot dialog, passing the class name typed so far.
              newslot.nuevoslot(fa,eNombre.getText());
              // nuevoslot sets the name only on Accept, so a cancelled slot is not added. An added
              // slot goes straight into this object's slots, whatever later validation says.
              if (newslot.nombre == null) return;
              slots.add(newslot);
              // The panel is emptied before the rebuilt table goes in, so each redraw shows
              // exactly one table.
              panelrepintarslots.removeAll();
              // Reassigning the field here is what makes later Edit and Delete clicks read the
              // table that lists the new slot.
              table=repintarslots(slots,panelrepintarslots);
              JScrollPane scrollpane = new JScrollPane(table);
              table.setPreferredScrollableViewportSize(new Dimension(180, 190));
              table.setShowHorizontalLines(false);
              JPanel scroll = new JPanel();
              scroll.add(scrollpane);
              JPanel pa = panelrepintarslots;
              // The table's own scroll pane is wrapped in a second scroll pane, and only that
              // outer one is added to the panel.
              JScrollPane des=new JScrollPane(scrollpane);
              pa.add(des);
              pa.setVisible(true);
              // updateUI makes the panel show the components swapped in above without resizing the
              // dialog.
              panelrepintarslots.updateUI();
                
            
            }
        }
        );
        
        
            
        //boton 2
        bedit.setRequestFocusEnabled(false);
        
        bedit.addActionListener(new ActionListener()
                                {
                                 public void actionPerformed(ActionEvent e){
                                      // Looks at rows 0 to slots.size() minus 1 only. A selection
                                      // that lies entirely on the trailing blank rows is ignored
                                      // and nothing happens.
                                      int desborda=slots.size();
                                      int continuar=0;
                                      for(int i=0;i<desborda;i++)
                                      {
                                          if(table.isRowSelected(i))continuar=1;
                                      }
                                      if(continuar==1)
                                      {
                                    // getSelectedRow gives the lowest selected index. Its first
                                    // column holds the slot name that BuscaSlot searches for in
                                    // slots.
                                    int fila=table.getSelectedRow();
                                    panelrepintarslots.removeAll();
                                    String valor=((String)table.getValueAt(fila,0));
                                    Slot buscar=new Slot();
                                    Slot encontrado=buscar.BuscaSlot(valor,slots);
                                    // editslot gets the old name, so the comparison below tells
                                    // whether the slot kept that name.
                                    encontrado.editslot(fa,valor);
                                    // Both branches rebuild the table from slots, so the new name
                                    // or type is shown whether or not the name changed.
                                    if((encontrado.nombre.equals(valor))){
                                        table=repintarslots(slots,panelrepintarslots);
                                        JScrollPane scrollpane = new JScrollPane(table);
                                        table.setPreferredScrollableViewportSize(new Dimension(180, 190));
                                        table.setShowHorizontalLines(false);
                                        JPanel scroll = new JPanel();
                                        scroll.add(scrollpane);
                                        JPanel pa = panelrepintarslots;
                                        JScrollPane des=new JScrollPane(scrollpane);
                                        pa.add(des);
                                        pa.setVisible(true);
                                        panelrepintarslots.updateUI();
                                    }
                                    else{
                                    table=repintarslots(slots,panelrepintarslots);
                                    JScrollPane scrollpane = new JScrollPane(table);
                                    table.setPreferredScrollableViewportSize(new Dimension(180, 190));
                                    table.setShowHorizontalLines(false);
                                    JPanel scroll = new JPanel();
                                    scroll.add(scrollpane);
                                    JPanel pa = panelrepintarslots;
                                    JScrollPane des=new JScrollPane(scrollpane);
                                    pa.add(des);
                                    pa.setVisible(true);
                                    panelrepintarslots.updateUI();
}
                            }
                                 }
                                 }
                          );
        
        //boton 3
        bcancel.setRequestFocusEnabled(false);
        
        bcancel.addActionListener(new ActionListener()
                                  {
                                   public void actionPerformed(ActionEvent e){
                                      // Uses the same rule as Edit: nothing is deleted unless a
                                      // row holding a slot is selected.
                                      int desborda=slots.size();
                                      int continuar=0;
                                      for(int i=0;i<desborda;i++)
                                      {
                                          if(table.isRowSelected(i))continuar=1;

                                      }
                                     if(continuar==1)
                                     {
                                        panelrepintarslots.removeAll();
                                        int fila=table.getSelectedRow();
                                        String valor=((String)table.getValueAt(fila,0));
                                        Slot buscar=new Slot();
                                        Slot encontrado=buscar.BuscaSlot(valor, slots);
                                        // Vector.remove drops the first element equal to the found
                                        // slot, and the rows after it shift up by one when the
                                        // table is rebuilt.
                                        slots.remove(encontrado);
                                        table=repintarslots(slots,panelrepintarslots);
                                        JScrollPane scrollpane = new JScrollPane(table);
                                        table.setPreferredScrollableViewportSize(new Dimension(180, 190));
                                        table.setShowHorizontalLines(false);
                                        JPanel scroll = new JPanel();
                                        scroll.add(scrollpane);
                                        JPanel pa = panelrepintarslots;
                                        JScrollPane des=new JScrollPane(scrollpane);
                                        pa.add(des);
                                        pa.setVisible(true);
                                        panelrepintarslots.updateUI();
                                     }
                            
                            }
                                  }
                          );
        
        // Wraps the initial blank table. This scroll pane is added to panelrepintarslots further
        // down, and the first redraw replaces it.
        JScrollPane scrollpane = new JScrollPane(table);
        table.setPreferredScrollableViewportSize(new Dimension(180, 190));
        table.setShowHorizontalLines(false);
        eNombre.setColumns(30);
        
        //Name
        JPanel panelnom=new JPanel();
        panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
        panelnom.add(eNombre);
        
        JPanel ptipo=new JPanel();
        ptipo.setBorder(BorderFactory.createTitledBorder("Is a"));
        ptipo.add(tipo);
        
        JPanel pslots = new JPanel();
        pslots.setBorder(BorderFactory.createTitledBorder(" Slots "));
        panelrepintarslots.add(scrollpane);
        
         // pslots keeps JPanel's default FlowLayout, so these BorderLayout constraints have no
         // effect and the two panels are placed left to right in the order added.
         pslots.add(panelrepintarslots,BorderLayout.EAST);
         pslots.add(botones2,BorderLayout.WEST);
        
       
       tipo.addActionListener
                    ( 
                     new ActionListener()
                    {
                     public void actionPerformed(ActionEvent e)
                     {
      
                     }
                     }
                     );
      // The parent combo has this single entry, which is selected by default, so Accept always
      // reads it.
      tipo.addItem("  NIL  ");
                     
      contenedor.add(panelnom);
      contenedor.add(ptipo);
      // Name and parent go at the top in a two-row grid, the slot editor in the centre and Accept
      // and Cancel along the bottom.
      contentPane.add(contenedor,BorderLayout.NORTH);
      contentPane.add(pslots, BorderLayout.CENTER);
      contentPane.add(panelbotones, BorderLayout.SOUTH);
      // Blocks here until the dialog is disposed, because the dialog is modal.
      dialog.show();
    }
    
    /**
     * Builds a fresh table of at least 12 rows with slo in vector order, one slot per row, and
     * stores it in the table field as well as returning it. With 3 slots, rows 0 to 2 hold name
     * and type and rows 3 to 11 keep "". A 13th slot gets a 13th row.
     */
    public JTable repintarslots(Vector slo, JPanel slotes)
    {
        
        // The same two headers as the dialogs, so a rebuilt table looks like the one it replaces.
        String[] columnNames = {" Name "," Type "};

        Object[][] data = {
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
        };
      // More slots than rows add blank rows, so every slot has its row.
      DefaultTableModel modelo = new DefaultTableModel(data, columnNames);
      while (modelo.getRowCount() < slo.size()) modelo.addRow(data[0]);
      // The field is overwritten before it is filled. Callers that assign the return value to
      // table store the same object again.
      table = new JTable(modelo);
      // Column 0 takes the slot name and column 1 its type. contador is the row, one per slot,
      // starting at 0.
      int c1=0;
      int c2=1;
      int contador=0;
     
      Enumeration a = slo.elements();
      while ( a.hasMoreElements() )
      {
          Slot aux = ( Slot ) a.nextElement();
          String auxi=aux.nombre;

          table.setValueAt(auxi, contador,c1);
          auxi=aux.tipo;
          table.setValueAt(auxi, contador,c2);
          ++contador;
      }//del while


      return table;
    }
    
    /**
     * Searches every class in ont.clases for an exact name match and returns null when there is
     * none. With duplicate names the loop keeps going, so the last match is returned. For example,
     * with classes "A", "B", "A", searching "A" returns the third.
     */
    public Clase BuscaClase(String nombreb, Ontologia ont){

        Enumeration a = ont.clases.elements();
        int validar=0;
        // Only a placeholder. When validar stays 0 this object is thrown away and null is
        // returned.
        Clase encontrado=new Clase();
        while(a.hasMoreElements()){
          Clase bes = ( Clase ) a.nextElement();
          if(nombreb.equals(bes.nombre))
          {
              validar=1;
              encontrado=bes;}
        }
        if(validar==0)return null;
        return encontrado;
    }
    
    /**
     * Opens the modal "Edit class" dialog with the name field preset to nom and the slot table
     * filled from the current slots. It returns after Accept or Cancel. This object's fields are
     * changed in place: slots by the slot buttons, and nombre, padre and valido by Accept.
     */
    public void EditarClase(Frame frame, String nom, Ontologia onto){
        final Frame fa=frame;
        final JDialog dialog = new JDialog(frame, "Edit class", true);

        JTextField eNombre;
        JPanel panelrepintarslots=new JPanel();
        // Reset so that a Cancel, which never touches valido, leaves 0 for anyone who reads it
        // after the dialog returns.
        this.valido=0;
        String[] columnNames = {" Name "," Type "};
        
        
        Object[][] data = {
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
            {"","",},
        };



        table = new JTable(data, columnNames);
        eNombre = new JTextField();

        final JComboBox tipo = new JComboBox();
        // The old name is shown for editing and also kept in nom for the changed-name test on
        // Accept.
        eNombre.setText(nom);
        tipo.setPreferredSize(new Dimension(340, 30));
        
        

        Container contentPane = dialog.getContentPane();
        // Uses the same placement as the add dialog, 100 pixels offset from the visible frame at
        // 400 by 490.
        dialog.setBounds(frame.getLocationOnScreen().x + 100, frame.getLocationOnScreen().y + 100, 400, 490);

        JPanel contenedor = new JPanel();
        contenedor.setLayout(new GridLayout(2, 1, 0, 15));
        JPanel panelbotones = new JPanel();
        JButton bacepta = new JButton(" Accept ");
        JButton bcancela = new JButton(" Cancel ");
        bacepta.setRequestFocusEnabled(false);

        bacepta.addActionListener
                   (new ActionListener()
                  {
                  public void actionPerformed(ActionEvent e)
                       {
                        // Uses the same name rules as the add dialog: empty and reserved names are
                        // rejected with a message, and the dialog stays open.
                        if(eNombre.getText().length()==0)
                            {
                            new Mensaje(fa,"Error","Name invalid");
                            }
                        else if((eNombre.getText().equals("Entities"))||(eNombre.getText().equals("Ontology"))||(eNombre.getText().equals("Control"))||(eNombre.getText().equals("In-agents"))||(eNombre.getText().equals("Behavior"))||(eNombre.getText().equals("MKS"))||(eNombre.getText().equals("KS"))||(eNombre.getText().equals("Classes"))||(eNombre.getText().equals("Instances"))||(eNombre.getText().equals("Focus"))||(eNombre.getText().equals("Rules"))||(eNombre.getText().equals("Project")))
                        {
                            new Mensaje(fa,"Error","Name invalid");
                            
                        }
                        else
                        {
                            // Only an accepted name is stored, so Cancel after an error leaves the
                            // class as it was.
                            nombre = eNombre.getText();
                            padre =(String) tipo.getSelectedItem();
                            // Example: a dialog opened with "Car" sets valido 0 if Accept sees
                            // "Car", and 1 if it sees "Truck".
                            if(nombre.equals(nom))
                            {
                                valido=0;
                            }
                            else
                            {
                                valido=1;
                            }
                              // Closing the dialog here ends the modal show() call at the end of
                              // EditarClase.
                              dialog.dispose();
                        }
                         }
                         }
                  );
                   bcancela.setRequestFocusEnabled(false);
                   bcancela.addActionListener
                   (new ActionListener()
                  {
                  public void actionPerformed(ActionEvent e)
                       {
                         // Cancel leaves nombre, padre and valido unchanged, but any slot changes
                         // already made remain.
                         dialog.dispose();
                         }
                  }
                  );
        
        
        panelbotones.add(bacepta);
        panelbotones.add(bcancela);
        panelbotones.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        //boton
        
        JPanel botones2 = new JPanel();
        botones2.setLayout(new GridLayout(3,1,0,5));
        JButton badd = new JButton(" Add Slot ");
        JButton bedit = new JButton(" Edit Slot ");
        JButton bcancel = new JButton("Delete Slot");
        badd.setPreferredSize(new Dimension(30, 30));
        botones2.add(badd);
        botones2.add(bedit);
        botones2.add(bcancel);
        
        
        badd.setRequestFocusEnabled(false);
        
        badd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e){
              Slot newslot = new Slot();
              // As in the add dialog, a slot left with a null name after its dialog is dropped,
              // and any other slot joins slots at once.
              newslot.nuevoslot(fa,eNombre.getText());
              if (newslot.nombre == null) return;
              slots.add(newslot);
              panelrepintarslots.removeAll();
              table=repintarslots(slots,panelrepintarslots);
              JScrollPane scrollpane = new JScrollPane(table);
              table.setPreferredScrollableViewportSize(new Dimension(180, 190));
              table.setShowHorizontalLines(false);
              JPanel scroll = new JPanel();
              scroll.add(scrollpane);
              JPanel pa = panelrepintarslots;
              JScrollPane des=new JScrollPane(scrollpane);
              pa.add(des);
              pa.setVisible(true);
              panelrepintarslots.updateUI();
                
            
            }
        }
        );
        
        
            
        //boton 2
        bedit.setRequestFocusEnabled(false);
        
        bedit.addActionListener(new ActionListener()
                                {
                                 public void actionPerformed(ActionEvent e){
                                      // Only selections on rows that hold a slot count. A
                                      // selection on the blank rows alone does nothing.
                                      int desborda=slots.size();
                                      int continuar=0;
                                      for(int i=0;i<desborda;i++)
                                      {
                                          if(table.isRowSelected(i))continuar=1;
                                         
                                      }
                                      if(continuar==1)
                                      {
                                    panelrepintarslots.removeAll();
                                    int fila=table.getSelectedRow();
                                    String valor=((String)table.getValueAt(fila,0));
                                    Slot buscar=new Slot();
                                    Slot encontrado=buscar.BuscaSlot(valor,slots);
                                    // Edits the Slot object found in slots in place. The table is
                                    // then rebuilt to show the change.
                                    encontrado.editslot(fa,valor);
                                    // Both branches redraw in the same way, so the table always
                                    // matches slots after an edit.
                                    if((encontrado.nombre.equals(valor)))
                                    {
                                    table=repintarslots(slots,panelrepintarslots);
                                    JScrollPane scrollpane = new JScrollPane(table);
                                    table.setPreferredScrollableViewportSize(new Dimension(180, 190));
                                    table.setShowHorizontalLines(false);
                                    JPanel scroll = new JPanel();
                                    scroll.add(scrollpane);
                                    JPanel pa = panelrepintarslots;
                                    JScrollPane des=new JScrollPane(scrollpane);
                                    pa.add(des);
                                    pa.setVisible(true);
                                    panelrepintarslots.updateUI();
                                    }  
                                    else{
                                    table=repintarslots(slots,panelrepintarslots);
                                    JScrollPane scrollpane = new JScrollPane(table);
                                    table.setPreferredScrollableViewportSize(new Dimension(180, 190));
                                    table.setShowHorizontalLines(false);
                                    JPanel scroll = new JPanel();
                                    scroll.add(scrollpane);
                                    JPanel pa = panelrepintarslots;
                                    JScrollPane des=new JScrollPane(scrollpane);
                                    pa.add(des);
                                    pa.setVisible(true);
                                    panelrepintarslots.updateUI();
                                    }//del else
                            }
                                 }
                                 }
                          );
        
        //boton 3
        bcancel.setRequestFocusEnabled(false);
        
        bcancel.addActionListener(new ActionListener()
                                  {
                                   public void actionPerformed(ActionEvent e){
                                       // Same selection rule as Edit: only a selected row that
                                       // holds a slot allows a delete.
                                       int desborda=slots.size();
                                      int continuar=0;
                                      for(int i=0;i<desborda;i++)
                                      {
                                          if(table.isRowSelected(i))continuar=1;

                                      }
                                     if(continuar==1)
                                     {
                                         panelrepintarslots.removeAll();
                                        int fila=table.getSelectedRow();
                                        String valor=((String)table.getValueAt(fila,0));
                                        Slot buscar=new Slot();
                                        Slot encontrado=buscar.BuscaSlot(valor, slots);
                                        // The slot leaves slots at once. Cancel on this dialog
                                        // does not bring it back.
                                        slots.remove(encontrado);
                                        table=repintarslots(slots,panelrepintarslots);
                                        JScrollPane scrollpane = new JScrollPane(table);
                                        table.setPreferredScrollableViewportSize(new Dimension(180, 190));
                                        table.setShowHorizontalLines(false);
                                        JPanel scroll = new JPanel();
                                        scroll.add(scrollpane);
                                        JPanel pa = panelrepintarslots;
                                        JScrollPane des=new JScrollPane(scrollpane);
                                        pa.add(des);
                                        pa.setVisible(true);
                                        panelrepintarslots.updateUI();
                                     }
                            }
                                  }
                          );
        
        JScrollPane scrollpane = new JScrollPane(table);
        table.setPreferredScrollableViewportSize(new Dimension(180, 190));
        table.setShowHorizontalLines(false);
        eNombre.setColumns(30);
        
        //Name
        JPanel panelnom=new JPanel();
        panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
        panelnom.add(eNombre);
        
        JPanel ptipo=new JPanel();
        ptipo.setBorder(BorderFactory.createTitledBorder("Is a"));
        ptipo.add(tipo);
        
        JPanel pslots = new JPanel();
        pslots.setBorder(BorderFactory.createTitledBorder(" Slots "));
        // removeAll on the next line undoes this add, so only the rebuilt table filled from the
        // existing slots is shown.
        panelrepintarslots.add(scrollpane);
        panelrepintarslots.removeAll();
        // Fills the table from the slots already on this object. For example, a class with 3 slots
        // opens with those in rows 0 to 2 and nine blank rows below.
        table=repintarslots(slots,panelrepintarslots);
        JScrollPane scrollpane2 = new JScrollPane(table);
        table.setPreferredScrollableViewportSize(new Dimension(180, 190));
        table.setShowHorizontalLines(false);
        JPanel scroll = new JPanel();
        scroll.add(scrollpane2);
        JPanel pa = panelrepintarslots;
        JScrollPane des=new JScrollPane(scrollpane2);
        pa.add(des);
        pa.setVisible(true);
        panelrepintarslots.updateUI();
        
       
       // As in the add dialog, pslots uses FlowLayout, so the panels sit side by side in the order
       // added.
       pslots.add(panelrepintarslots,BorderLayout.EAST);
       pslots.add(botones2,BorderLayout.WEST);
       
      
       
       tipo.addActionListener(
                     
                     new ActionListener()
                    {
                     public void actionPerformed(ActionEvent e)
                     {
                
                     }
                     }
                     );
      // With this as the only entry, Accept always stores "  NIL  " in padre.
      tipo.addItem("  NIL  ");
      
      

      contenedor.add(panelnom);
      contenedor.add(ptipo);
      contentPane.add(contenedor,BorderLayout.NORTH);
      contentPane.add(pslots, BorderLayout.CENTER);
      contentPane.add(panelbotones, BorderLayout.SOUTH);
      // Blocks until Accept or Cancel disposes the modal dialog, after which nombre, padre, slots
      // and valido show the result.
      dialog.show();
    }

}
