/*
 * A focus of attention: a named set of rule names with a yes/no active flag, saved as and loaded
 * from an <atfocus> element and edited through modal Swing dialogs. mreglas holds only names;
 * GuardarFoco looks each one up in the rule list it is given and writes references only for rules
 * that Control also writes. The dialog methods change this instance's fields from their buttons
 * and add nodes to the project tree, and editarFoco can also add rules to the Control. BuscaFoco
 * finds a focus by name among a Control's foci.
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Foco {

	String nombre;
	/**
	 * newfoco and editarFoco set this equal to nombre, while cargarFoco reads it from the id
	 * attribute instead.
	 */
	String id;
	/**
	 * Names of Regla objects, not the objects themselves, kept in insertion order; nothing here
	 * rejects a repeated name.
	 */
	Vector mreglas = new Vector();
	/**
	 * Holds "yes" or "no" as text. editarFoco calls equals on it, so it must be set before that
	 * dialog opens.
	 */
	String activo;
	/**
	 * 0 when editarFoco's Accept kept the original name or nothing was accepted, 1 when it renamed
	 * the focus; editfoco only resets it to 0.
	 */
	int valido;

	/**
	 * Replaced by a new JTable each time pintartabla runs, so Delete reads the selection of the
	 * table currently shown.
	 */
	JTable table;

	public Foco() {
	}

	/**
	 * For each stored name it scans the whole list mreg. A name matching two rules yields two
	 * element lines, and a name matching none yields nothing. For example, mreglas ["r1","r2"]
	 * where only r1 has an instancia writes one element, for r1.
	 */
	public void GuardarFoco(FileWriter salida,Vector mreg) {
		try {

			salida.write("<atfocus id=\""+Xml.escapar(id)+"\">" + "\n");
			salida.write("<name>" + Xml.escapar(nombre) + "</name>" + "\n");
			salida.write("<active>" + Xml.escapar(activo) + "</active>" + "\n");

			Enumeration ru = mreglas.elements();
			while (ru.hasMoreElements()){
				String rus = (String)ru.nextElement();
				Enumeration a = mreg.elements();
				while (a.hasMoreElements()){
	        		Regla rul = (Regla)a.nextElement();
					String rule = rul.nombre;
					if (rule.equals(rus)){
						if (rul.instancia != null) {
							salida.write("<element type =\"mrule\" id=\"" + Xml.escapar(rus) + "\"/>" + "\n");
						}else if ((rul.eventu.tipo != null) && (rul.eventu.tipo.equals("CON_PERIOD"))){
							salida.write("<element type =\"mrule\" id=\"" + Xml.escapar(rus) + "\"/>" + "\n");
						}
					}
				}
			}
			// Written without a trailing newline, unlike the opening lines.
			salida.write("</atfocus>");
		}		
		
		catch (Exception e) {
			System.err.println("Error al escribir: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * DOM returns "" for a missing id attribute. Only direct child elements are read, and element
	 * ids are appended to mreglas, so loading into a used Foco adds to its existing rules.
	 */
	public void cargarFoco(Element childElement) {
		id = childElement.getAttribute("id");
		NodeList hijosbehavior = childElement.getChildNodes();
		for (int j = 0; j<hijosbehavior.getLength(); j++)	{
			Node hijo = hijosbehavior.item(j);
			if(hijo instanceof Element) {
				Element elementohijo = (Element) hijo;
				// An empty name or active element reads as "".
				if (elementohijo.getTagName().equals("name")) {
					String text = elementohijo.getTextContent().trim();
					nombre = text;
				}else if (elementohijo.getTagName().equals("active")) {
					String text = elementohijo.getTextContent().trim();
					activo = text;
				}else if (elementohijo.getTagName().equals("element")) {
					String era = elementohijo.getAttribute("id");
					mreglas.add(era);
				}
			}
		}
	}

	/**
	 * Opens a modal dialog, so show blocks until a valid Accept or Cancel. Accept needs a
	 * non-empty name that differs from every focus name in controlador.atfocus. It then sets id
	 * and activo ("no") and inserts a tree node at index hijos under nodo. The focus itself is not
	 * added to controlador.atfocus here.
	 */
	public void newfoco(final Frame frame,final Control controlador,final DefaultMutableTreeNode nodo, final DefaultTreeModel model, final int hijos, final JTree arbolProyectos) {
		final Frame fa = frame;
		final JDialog dialog = new JDialog(frame," Add a new Foco", true);
		final JTextField eNombre = new JTextField();	
		Container contentPane= dialog.getContentPane();
		// Places the dialog 100 pixels right of and below the frame's screen position.
		// getLocationOnScreen throws if the frame is not showing.
		dialog.setBounds(frame.getLocationOnScreen().x + 100, frame.getLocationOnScreen().y + 100, 300, 150);
		// los botones de aceptar y cancelar

		JPanel panelbotones = new JPanel();
		JButton bAceptar = new JButton(" Accept ");
		JButton bCancel = new JButton(" Cancel ");

		bAceptar.setRequestFocusEnabled(false);
		bAceptar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){ 
				// nombre takes the typed text before the checks run, so a rejected entry still
				// leaves it in the field.
				nombre = eNombre.getText();												
				if (eNombre.getText().length() == 0) {					
					new Mensaje (fa, "Error", "Name invalid");
					return;
				}
				
				String aux = eNombre.getText();
				Enumeration a = controlador.atfocus.elements();				
				while (a.hasMoreElements()){
					Foco focu = (Foco)a.nextElement();
					if (aux.equals(focu.nombre)) {
						new Mensaje (fa, "Error", "Repeated Name");
						return;
					}
				}
				id = nombre;
				activo="no";
				DefaultMutableTreeNode  nuevo = new DefaultMutableTreeNode(nombre);
				model.insertNodeInto(nuevo,nodo,hijos);
				TreeNode[] nodes = model.getPathToRoot(nuevo);
				TreePath path = new TreePath (nodes);
				arbolProyectos.scrollPathToVisible(path);
				dialog.dispose();
			}
		});
		
		bCancel.setRequestFocusEnabled(false);
		bCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){ 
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

		contentPane.add(panelnom,BorderLayout.CENTER);
		contentPane.add(panelbotones,BorderLayout.SOUTH);
		dialog.show();
	}
	
	/**
	 * Shows the name, every controller rule name and this focus's rule names. Only Accept changes
	 * state: it copies the text into nombre with no empty or duplicate check and no tree update.
	 */
	public void editfoco(Frame frame, String compra, Control controlador) {

		final JDialog dialog = new JDialog(frame," Edit Attention Focus", true);
		final JTextField eNombre = new JTextField();
		eNombre.setText(compra); 
		valido = 0;
		Container contentPane= dialog.getContentPane();
		dialog.setBounds(frame.getLocationOnScreen().x + 100, frame.getLocationOnScreen().y + 100, 300, 400);
								
		// la caja de texto para añadir regla
		final	JTextField nreg = new JTextField();
		nreg.setColumns(20);
		JButton addreg = new JButton("Add rule");
		addreg.setRequestFocusEnabled(false);
		addreg.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){ 
			}
		});		
		JPanel nuevaregla = new JPanel();
		nuevaregla.setBorder(BorderFactory.createTitledBorder("Add New Rule")); 
		nuevaregla.add(nreg);
		nuevaregla.add(addreg);		
		
		// comboBox para crear y añadir regla nueva
		final JComboBox creg = new JComboBox();
    
		// One entry per rule in the controller, in list order, with repeated names included.
		Enumeration a = controlador.reglas.elements();
		while (a.hasMoreElements()){
			Regla elemento = (Regla)a.nextElement();
			String nom = elemento.nombre;
			creg.addItem(nom);
		}
			
		JButton createreg = new JButton("Add rule");
		createreg.setRequestFocusEnabled(false);
		createreg.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){ 
			}
		});		
		JPanel createregla = new JPanel();
		createregla.setBorder(BorderFactory.createTitledBorder("Choose Rule")); 
		createregla.add(creg);
		createregla.add(createreg);
		
		// La lista que representa los elementos del foco/reglas
		final JComboBox lista = new JComboBox();
		
		// mreglas guarda los nombres de las reglas
		Enumeration ab = mreglas.elements();
		while (ab.hasMoreElements()){
			String nomb = (String)ab.nextElement();
			lista.addItem(nomb);
		}
		
		JPanel listaregla = new JPanel();
		listaregla.setBorder(BorderFactory.createTitledBorder("List of Rules")); 
		listaregla.add(lista);
		
		// los botones de aceptar y cancelar

		JPanel panelbotones = new JPanel();
		JButton bAceptar = new JButton(" Accept ");
		JButton bCancel = new JButton(" Cancel ");

		bAceptar.setRequestFocusEnabled(false);
		bAceptar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){ 
				nombre = eNombre.getText();
												
				dialog.dispose();
			}
		});
		
		bCancel.setRequestFocusEnabled(false);
		bCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){ 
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
		
		JPanel contenedor = new JPanel();
		contenedor.setLayout(new GridLayout(3,1));
		contenedor.add(nuevaregla);
		contenedor.add(createregla);
		contenedor.add(listaregla);
		
		contentPane.add(panelnom,BorderLayout.NORTH);
		contentPane.add(contenedor,BorderLayout.CENTER);
		contentPane.add(panelbotones,BorderLayout.SOUTH);
		dialog.show();		
	}

	/**
	 * Modal editor for the name, active flag and rule list. Accept sets nombre and id to the typed
	 * text, sets activo from the checkbox, and sets valido to 1 only when the text differs from
	 * nom; for example, "F1" edited to "F2" gives 1. Changes made with Add Rule or Delete Rule
	 * apply to mreglas at once and stay even if Cancel is pressed.
	 */
	public void editarFoco(final Frame frame, String nom, final Control contro, final DefaultMutableTreeNode nodo, final DefaultTreeModel model, final JTree arbol) {

		final JDialog dialog = new JDialog(frame," Edit Attention Focus ", true);
		final JTextField eNombre = new JTextField();

		
		eNombre.setText(nom);
		final JPanel repinta = new JPanel();
		table = new JTable();
		
		valido = 0;
		final String nombreoriginal = nom;
		Container contentPane= dialog.getContentPane();
		dialog.setBounds(frame.getLocationOnScreen().x + 100, frame.getLocationOnScreen().y + 100, 500, 400);

		JCheckBox activado;
		if (activo.equals("yes")){
			activado = new JCheckBox(" active ", true);
		}else activado = new JCheckBox(" active ");
		
		// cosas añadidas de la tabla
		int cont = mreglas.size();
		// pintartabla ignores the table it is passed and returns a new one, hence the assignment.
		table = pintartabla(table,cont);
    	
		JScrollPane scrollpane = new JScrollPane(table);
		repinta.add(scrollpane);
		
		// los botones de aceptar y cancelar
		JPanel panelbotones = new JPanel();
		JButton bAceptar = new JButton(" Accept ");
		JButton bCancel = new JButton(" Cancel ");

		bAceptar.setRequestFocusEnabled(false);
		bAceptar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){ 
				nombre = eNombre.getText();
				id=nombre;
				if (nombreoriginal.equals(nombre))valido = 0;else valido=1;
				
				boolean acti = activado.isSelected();
				if (acti) activo="yes";else activo="no";			
				dialog.dispose();
			}
		});
		
		bCancel.setRequestFocusEnabled(false);
		bCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){ 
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
		panelnom.add(activado);
		
		// cosas añadidas a los botones
		JPanel botones = new JPanel();
		JButton bAdd = new JButton(" Add Rule ");
		JButton bdelete = new JButton(" Delete Rule ");
		
		bAdd.setRequestFocusEnabled(false);
		bAdd.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){ 
				
				Regla nr = new Regla();
				// añadirRegla sets nr.valido. A value of 2 puts the new rule into contro.reglas
				// and its name into mreglas, 1 adds only the name, and any other value leaves both
				// lists unchanged.
				nr.añadirRegla(frame,contro,nodo,model, arbol);
				if (nr.valido == 2){ // sino lo ha creado no se añade
					contro.reglas.add(nr);
					mreglas.add(nr.nombre);
				}
				if (nr.valido == 1) {
					mreglas.add(nr.nombre);
				}
				// The table object changes on every rebuild, so the old scroll pane is removed, a
				// new one is added and updateUI refreshes the panel.
				repinta.removeAll();
				int cont = mreglas.size();
				table = pintartabla(table,cont);
				JScrollPane scrollpane = new JScrollPane(table);
				repinta.add(scrollpane);
				repinta.updateUI();
			}
		});
		
		bdelete.setRequestFocusEnabled(false);
		bdelete.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){ 
				
				repinta.removeAll();
				int fila = table.getSelectedRow();
				// sin fila seleccionada no se borra nada
				if (fila >= 0) {
					// Removes the first entry equal to the selected cell's text. The rule itself
					// stays in contro.reglas.
					String valor = (String)table.getValueAt(fila,0);	
					mreglas.remove(valor);
				}
		
				int cont = mreglas.size();
				table = pintartabla(table,cont);
				JScrollPane scrollpane = new JScrollPane(table);
				repinta.add(scrollpane);
				repinta.updateUI();
			}
		});
 
		botones.add(bAdd);
		botones.add(bdelete);
		
		botones.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		
		JPanel prules = new JPanel();
		prules.setBorder(BorderFactory.createTitledBorder(" Rules ")); 
		prules.add(repinta,BorderLayout.EAST);
		prules.add(botones,BorderLayout.WEST);
		
		contentPane.add(panelnom,BorderLayout.NORTH);
		contentPane.add(prules,BorderLayout.CENTER);
		contentPane.add(panelbotones,BorderLayout.SOUTH);
		
		dialog.show();		
	}

	/**
	 * Returns a new JTable over a RellenarTabla model built from mreglas, passing numfilas + 15
	 * (18 for three rules). The viewport is fixed at 350 by 120.
	 */
	public JTable pintartabla(JTable table, int numfilas){
		TableModel model;
		String nom = " List of Rules ";
		
		model = new RellenarTabla(1,(numfilas+15),mreglas,nom);
	
		table = new JTable(model);
	
		table.setPreferredScrollableViewportSize (new Dimension (350,120));
		table.setShowHorizontalLines(true);
		return table;
	}
	
	/**
	 * Scans con.atfocus rather than this focus and needs a non-null nom. When names repeat, the
	 * last match is returned; when none matches, the result is null.
	 */
	public Foco BuscaFoco(String nom, Control con){ //busca el foco en el control
		Enumeration a = con.atfocus.elements();
		int validar = 0;
		Foco encontrado = new Foco();
		while (a.hasMoreElements()){
	    	Foco bes = (Foco)a.nextElement();
			if (nom.equals(bes.nombre)) {
				validar = 1;
				encontrado = bes;
			}
		}
		if (validar == 0) {
			return null;
		}else return encontrado;
	}
	
}
