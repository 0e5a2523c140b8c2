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
import org.w3c.dom.Text;

/**
 * A rule whose name doubles as its id, with an importance number, one event, and lists of
 * condition and action atoms as strings, plus the dialogs that create, pick and edit it.
 */
public class Regla 
{

	// propiedades
	String nombre;//sera el nombre y el id a la vez
	String id;
	String numero;
	String tipo;
	Even eventu;
	String slot;
	Vector condition = new Vector(); 
	Vector action= new Vector(); 
	int valido;
	JTable table;
	JTable table2;
	int contador;
	String clase;
	String instancia;
	String slote;
	
  public Regla() {
    eventu= new Even();
  }

//Metodo que guarda la informacion de la regla en un fichero
  public void GuardarRegla (FileWriter salida){
  try{
  			// Guardo el mrule con su id y su nombre
			salida.write("<mrule id=\""+Xml.escapar(id)+"\">"+"\n");
			salida.write("<name>"+Xml.escapar(nombre)+"</name>"+"\n");
			salida.write("<number>"+Xml.escapar(numero)+"</number>"+"\n");
			eventu.GuardarEven(salida);
			//guardo la condicion con sus atomos
			salida.write("<condition>"+"\n");
			Enumeration ru= condition.elements();
			while(ru.hasMoreElements()){
				String condi = (String)ru.nextElement();
				salida.write("<atom>"+Xml.escapar(condi)+"</atom>"+"\n");  				
			}
			salida.write("</condition>"+"\n");
			//guardo las acciones en el vector de aciiones
			salida.write("<action>"+"\n");
			Enumeration rus= action.elements();
			while(rus.hasMoreElements()){
				String acti = (String)rus.nextElement();
				salida.write("<atom>"+Xml.escapar(acti)+"</atom>"+"\n");  				
			}
			salida.write("</action>"+"\n");
			//cierro el mrule
			salida.write("</mrule>"+"\n");
  		} catch (Exception e) {
  			System.err.println("Error al escribir: "+ e.getMessage());
  			e.printStackTrace();
  		}
  	} 
  
  // Metodo que carga las reglas del fichero
  public void cargarRegla (Element childElement){
  	
  	String id_regla1;
  	
  	id_regla1=childElement.getAttribute("id");
  	id=id_regla1;
  			
  	// ahora sacamos toda la informacion que contenga
	NodeList hijosbehavior = childElement.getChildNodes();
	// Loads into the current object. Condition and action atoms are appended, not replaced, so
	// this expects a fresh Regla. Elements are matched by tag name, so their order in the file
	// does not matter.
	for (int j=0; j<hijosbehavior.getLength(); j++) {
		Node hijo=hijosbehavior.item(j);
		if (hijo instanceof Element) {
			Element elementohijo = (Element)hijo;
			// An element with no text first, such as a compact <condition><atom>, leaves text null.
			Text textNode = elementohijo.getFirstChild() instanceof Text ? (Text)elementohijo.getFirstChild() : null;
			String text = null;
			if (textNode != null){
				text = textNode.getData().trim();
			}
			if (elementohijo.getTagName().equals("name")){// capturo el nombre
				nombre=text;
				
			}else if (elementohijo.getTagName().equals("number")){
							// capturo la importancia
				numero=text;
				
			}else if (elementohijo.getTagName().equals("event")){
							// capturo el evento
					Even eventual = new Even();
					eventual.slote=text;
					eventual.tipo=elementohijo.getAttribute("type");
					String aux=text;
					// CON_PERIOD events carry no class, instance or slot, so their text is kept
					// whole in slote and not split.
					if (eventual.tipo.equals("CON_PERIOD")){
					}else{
										// s apartar clase,intancia,slot
						int fin=aux.length();
						// The event text must have the form class.instance.slot. With fewer than
						// two dots indexOf returns -1 and substring throws. Everything after the
						// second dot is the slot, so "Sensor.s1.a.b" gives class "Sensor",
						// instance "s1", slot "a.b".
						int primerpunto=aux.indexOf('.');
						String cc=aux.substring(0,primerpunto);
						int segundopunto;
						segundopunto=aux.indexOf('.',primerpunto+1);
						String ii=aux.substring(primerpunto+1,segundopunto);
						String ss=aux.substring(segundopunto+1,fin);
						// The split parts go into this rule's clase, instancia and slote fields,
						// which editregla uses to preselect the event. The Even itself keeps the
						// full dotted text.
						clase=cc;
						instancia=ii;
						slote=ss;
					}			
					eventu=eventual;
							
			}else if (elementohijo.getTagName().equals("condition")){
				NodeList vectorinagents = elementohijo.getChildNodes();
				for (int i=0; i<vectorinagents.getLength(); i++) {
					Node hijoinagent=vectorinagents.item(i);
							
					if (hijoinagent instanceof Element) {
						Element hijoina = (Element)hijoinagent;
						// Every atom needs a text child. An empty atom gives null here and getData
						// throws.
						Text nododetexto = (Text)hijoina.getFirstChild();
						String texteamos = nododetexto.getData().trim();
						if (hijoina.getTagName().equals("atom")){
							condition.add(texteamos);
						}
					}
				}
			}else if (elementohijo.getTagName().equals("action")){
				NodeList ina = elementohijo.getChildNodes();
				for (int b=0; b<ina.getLength(); b++) {
					Node hijoi=ina.item(b);
							
					if (hijoi instanceof Element) {
						Element hijoin = (Element)hijoi;
						Text nodos = (Text)hijoin.getFirstChild();
						String itoi = nodos.getData().trim();
						if (hijoin.getTagName().equals("atom")){
							action.add(itoi);
						}
					}
				}
			}
		}
	}
  
  }
	
  
  // Metodo que permite introducir una regla metete el nombre y crear un arbol
  public void newregla (Frame frame,Control controlador,DefaultMutableTreeNode nodo, DefaultTreeModel model,int hijos,JTree arbolProyectos){
	  		
  	final Frame fa=frame; 
  	// Modal dialog: show() blocks until a button disposes it, so callers can read nombre and id
  	// afterwards.
  	final JDialog dialog = new JDialog(frame, " Add a new Rule", true);
	final JTextField eNombre = new JTextField();
  	Container contentPane = dialog.getContentPane();   
  	dialog.setBounds(frame.getLocationOnScreen().x + 100, frame.getLocationOnScreen().y + 100, 300, 150);
	
	JPanel panelbotones = new JPanel();
	JButton bAceptar = new JButton(" Accept ");
	JButton bCancel = new JButton(" Cancel ");
	bAceptar.setRequestFocusEnabled(false);
	bAceptar.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		// pillamos el nombre y ya no pedimos id
		nombre=eNombre.getText();
		if (eNombre.getText().length()==0){ 
			new Mensaje(fa,"Error","Name invalid");
		}else{
			// miramos q no este repetido
			String aux=eNombre.getText();
			// Names must be unique across controlador.reglas because the name also serves as the
			// rule id.
			Enumeration a=controlador.reglas.elements();
			while (a.hasMoreElements()){
				Regla rugla=(Regla)a.nextElement();
				String nombr=rugla.nombre;
				if (aux.equals(nombr)){
					new Mensaje(fa,"Error","Repeated Name");
					return;
				}
			}
		// actualizamos el identificador y lo metemos
		id=nombre;
		DefaultMutableTreeNode nuevo;
		nuevo = new DefaultMutableTreeNode(nombre);		
		// hijos is the insertion index among nodo's children and must lie between 0 and nodo's
		// child count.
		model.insertNodeInto(nuevo,nodo, hijos);
		// Lineas para el panel desplazandose
		TreeNode[] nodes = model.getPathToRoot(nuevo);
		TreePath path = new TreePath(nodes);
		arbolProyectos.scrollPathToVisible(path);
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
	JPanel panelnom = new JPanel();
	panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
	panelnom.add(eNombre);

	contentPane.add(panelnom, BorderLayout.CENTER);
	contentPane.add(panelbotones, BorderLayout.SOUTH);
	dialog.show();
	}
  	
  
  
  
  
  
  
  // Metodo para añadir,eliminar borrar items de la condicion y accion propiciamente
  public void editregla (Frame frame,String compra,Control controlador,Ontologia Onto){
  	// variable para guardar el numero de accions editados
	contador=0;
	final String nombreoriginal;
  	final Frame fa=frame; 
  	final JDialog dialog = new JDialog(frame, " Edit Rule", true);
	final JTextField eNombre = new JTextField();
	eNombre.setText(compra);
	final JTextField impor = new JTextField();
	final JTextField seleccion=new JTextField();
	final JComboBox eventoclase= new JComboBox();
	final JComboBox eventoslo= new JComboBox();
	final JComboBox eventoins= new JComboBox();
	valido=0;
	nombreoriginal=compra;
	final JComboBox tip2 = new JComboBox();
	Container contentPane = dialog.getContentPane();   
  	dialog.setBounds(frame.getLocationOnScreen().x + 100, frame.getLocationOnScreen().y + 100, 700, 700);
		
	JPanel panelbotones = new JPanel();
	JButton bAceptar = new JButton(" Accept ");
	JButton bCancel = new JButton(" Cancel ");
	bAceptar.setRequestFocusEnabled(false);
	bAceptar.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		if (eNombre.getText().length()==0){ 
			new Mensaje(fa,"Error","Name invalid");
		}else{
			// recopilamos el tipo de evento,su clase,instancia,slot, en cada caso
			String aux=(String)eventoins.getSelectedItem();
			String aux1=(String)eventoslo.getSelectedItem();
			// ¿cual es el tipo de evento?
			String aux3=(String)tip2.getSelectedItem(); 	
			if (!aux3.equals("CON_PERIOD")){
				// Only instance and slot are checked for a null selection, and only for types
				// other than CON_PERIOD.
				if((aux1==null)||(aux==null)){
					new Mensaje(fa,"Aviso","Intancia o slot tienen puntero vacio");
					return;
				}
			}
			
			// controlo la importancia
			if (impor.getText().length()==0){
				// An empty importance is stored as "0".
				numero="0";
			}else{
				numero=impor.getText();
			}
			// ahora veremos que tipo de evento es
			String aux4=(String)tip2.getSelectedItem(); 
			// For CON_PERIOD the event slot becomes a single space, and the clase, instancia and
			// slote fields keep their earlier values.
			if (aux4.equals("CON_PERIOD")){
				eventu.tipo="CON_PERIOD";
				eventu.slote =" ";
			}else{
				eventu.tipo=aux4;
						   // aqui copio el evento c.i.s en nombre del evento de EVENTO
				String cc=(String)eventoclase.getSelectedItem();
				clase=cc;
				String ii=(String)eventoins.getSelectedItem();
				instancia=ii;
				String ss=(String)eventoslo.getSelectedItem();
				slote=ss;
						
				// Rebuilds the event text in the class.instance.slot form that cargarRegla splits
				// again.
				eventu.slote =cc+'.'+ii+'.'+ss;
			} 
			//condition= condicion
			condition.removeAllElements();
			// Every row of the condition table is read back. Empty rows are dropped, so gaps between
			// entries close up.
			for (int i=0;i<table.getRowCount();i++){
				String palabra=(String)table.getValueAt(i,0);
				if (palabra.length()!=0){
					// Conditions are stored quoted. An entry typed as x > 3 is saved as "x > 3",
					// while one already starting with a double quote is kept as typed. Actions
					// below get no quotes.
					if(palabra.charAt(0)=='\"'){//ya viene entre comillas
						condition.add(palabra);
					}else{
						//añadir comillas
						String palabra2="\""+palabra+"\"";
						condition.add(palabra2);
					}
				}
			}			
			//action= accion
			action.removeAllElements();
			// As with conditions, every row is read and empty ones skipped. The action vector is
			// rebuilt from the table, which is where Add Action puts its actions.
			for (int i=0;i<table2.getRowCount();i++){
				String palabra=(String)table2.getValueAt(i,0);
				if (palabra.length()!=0){
					action.add(palabra);		
				}
			}
			// pillamos el nombre y ya no pedimos id. Only an accepted rule is renamed.
			nombre=eNombre.getText();
			id=nombre;
			////´para ver si ha habido o no cmbio
			if (nombreoriginal.equals(nombre)){
				valido=0;
			}else{
				valido=1;
			}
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
	JPanel panelnom = new JPanel();
	panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
	panelnom.add(eNombre);
	
		
		// pone la importancia en el textfield
	if (numero!=null){
  		impor.setText(numero);
  	}	   
	impor.setColumns(5);
	JPanel panelimpor = new JPanel();
	panelimpor.setBorder(BorderFactory.createTitledBorder("Importance"));
	panelimpor.add(impor);
	
	JPanel grid1 = new JPanel();
	grid1.setLayout(new GridLayout(1,2));
	grid1.add(panelnom);
	grid1.add(panelimpor);
		
		 // PANEL EVENT 1 donde ponemos el tipo de evento
	tip2.addItem("MODIFICATION");
	tip2.addItem("CON_PERIOD");
	tip2.addItem("DELETION");
	tip2.addItem("NEW_PRED");
	tip2.addItem("MATCHED_PRED");
	tip2.addItem("UNMATCHED_PRED");
			
			
	JButton btipo = new JButton("Ok");
	btipo.setRequestFocusEnabled(false);
	btipo.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			String aux=(String)tip2.getSelectedItem(); 
			// CON_PERIOD needs no class, so the class list is emptied. Any other type refills it
			// from the ontology plus the Metaclass entry.
			if (aux.equals("CON_PERIOD")){//si es CON_PERIOD borro eventoclase
				eventoclase.removeAllItems();
			}else{
			// ahora tendriamos que pedir la clase
			eventoclase.removeAllItems();
					
			Enumeration enu=Onto.clases.elements();
			while (enu.hasMoreElements()){
				Clase cl= (Clase)enu.nextElement();
				String nomb=cl.nombre;
				eventoclase.addItem(nomb);
			}
				
			// "Metaclass" is added after the ontology classes. Choosing it offers the single
			// instance "Instancia_Metaclass".
			eventoclase.addItem("Metaclass");	
			}
		}
	});

	JPanel eventoarriba = new JPanel();
	eventoarriba.setBorder(BorderFactory.createTitledBorder("Type")); 
	eventoarriba.add(tip2);
	eventoarriba.add(btipo);
			
		
	seleccion.setColumns(20);
	JPanel panelseleccion = new JPanel();
	panelseleccion.setBorder(BorderFactory.createTitledBorder("Class_Instance_Slot"));
	panelseleccion.add(seleccion);
		
	JButton beventoslo = new JButton("Ok");
	beventoslo.setRequestFocusEnabled(false);
	beventoslo.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		
		}
	});
	JPanel peventoslo = new JPanel();
	peventoslo.setBorder(BorderFactory.createTitledBorder("Slot"));
	peventoslo.add(eventoslo);
				
	JButton beventoins = new JButton("Ok");
	beventoins.setRequestFocusEnabled(false);
	beventoins.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// ahora rellenare los slots
			//Primero recupero la instancia seleccionada
			String cl=(String)eventoins.getSelectedItem();
			Instancia aux= new Instancia();
			Instancia encontrada =aux.BuscaInstancia(cl,Onto);
			
			int j=eventoslo.getItemCount();
			if (j!=0){
				eventoslo.removeAllItems();
			}
			
			// ahora añado todos los slots correspondientes a esta clase
			if (cl.equals("Instancia_Metaclass")){
				eventoslo.addItem("maxQuality");
				eventoslo.addItem("slsPolicy");
				eventoslo.addItem("reactivityDegree");
				eventoslo.addItem("eventRate");
				eventoslo.addItem("InitialBehavior");
			}else{
				String cla=encontrada.clase;
				Clase aux2= new Clase();
				Clase encon = aux2.BuscaClase(cla,Onto);
				Enumeration en =encon.slots.elements();
				Slot slo= new Slot();
				while (en.hasMoreElements()){
					slo=(Slot)en.nextElement();
					String sloname=slo.nombre;
					eventoslo.addItem(sloname);
				}
			}
		
		}
	});
	JPanel peventoins = new JPanel();
	peventoins.setBorder(BorderFactory.createTitledBorder("Instances"));
	peventoins.add(eventoins);
	peventoins.add(beventoins);
			
				
	JButton beventoclase = new JButton("Ok");
	beventoclase.setRequestFocusEnabled(false);
	beventoclase.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// ahora tendre que añadir las instancias que pertennezcan a esta clase
			String cl=(String)eventoclase.getSelectedItem();
			// A CON_PERIOD event empties the class list, leaving nothing to load.
			if (cl==null) return;
			Clase aux= new Clase();
			Clase encontrada=aux.BuscaClase(cl,Onto);
			// BuscaClase has already run for "Metaclass" too. Its result is used only in the else
			// branch.
			if (cl.equals("Metaclass")){
				eventoins.removeAllItems();
				eventoins.addItem("Instancia_Metaclass");
			}else{
				Enumeration en=encontrada.instancias.elements();
				int j=eventoins.getItemCount();
				if (j!=0){
					eventoins.removeAllItems();
				}
				Instancia ina= new Instancia();
				while (en.hasMoreElements()){
					ina=(Instancia)en.nextElement();
					String intaname=ina.nombre;
					eventoins.addItem(intaname);
				}
			}
		}
	});	
	Enumeration enu=Onto.clases.elements();
	while (enu.hasMoreElements()){
		Clase cl= (Clase)enu.nextElement();
		String nomb=cl.nombre;
		eventoclase.addItem(nomb);
	}
	eventoclase.addItem("Metaclass");
			
	JPanel peventoclase = new JPanel();
	peventoclase.setBorder(BorderFactory.createTitledBorder("Class"));
	peventoclase.add(eventoclase);
	peventoclase.add(beventoclase);
		
		
	if (eventu.tipo!=null){
			
		String aux=eventu.tipo;
		// escogemos el tipo en inicial
		tip2.setSelectedItem(aux);
			// sedifencia si es CON_PERIOD
		if (aux.equals("CON_PERIOD")){
			eventoclase.removeAllItems();
		}else{//celekcionamos la clase,instancia,slot
			// escogemos clase
			String aux2=clase;
			// On a non-editable combo box, setSelectedItem with a name not in the list leaves the
			// selection unchanged. Instance and slot are then added as single items without
			// loading their full lists.
			eventoclase.setSelectedItem(aux2);
			// añadimos la isntancia
			eventoins.addItem(instancia);
			// add slot
			eventoslo.addItem(slote);
		}
			
	}
		
	JPanel vacio=new JPanel();
	JPanel vacio2=new JPanel();
	JPanel gridevent = new JPanel();
	gridevent.setLayout(new GridLayout(2,3));
	gridevent.add(eventoarriba);
	gridevent.add(vacio);
	gridevent.add(vacio2);
	gridevent.add(peventoclase);
	gridevent.add(peventoins);
	gridevent.add(peventoslo);
		
		
	JPanel panelevento = new JPanel();
	panelevento.setBorder(BorderFactory.createTitledBorder("Event"));
	panelevento.add(gridevent);
			//fin panel event
			
			   
		// PANEL CONDICION table para la condicion
	String[] columnNames = {" Conditions "};
	Object[][] data = {
		{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		};
			
			
	table = new JTable(data, columnNames);
	// Stored conditions fill rows from the top. The table has 24 rows, so a 25th entry makes
	// setValueAt throw.
	if(condition.size()!=0){
		// pintamos condicion
		int i=0;
		int colum=0;
		Enumeration a=condition.elements();
		while (a.hasMoreElements()){
			String elemento=(String)a.nextElement();
			table.setValueAt(elemento,i,colum);
			i++;
		}
	}
			
	
	JScrollPane scrollpane = new JScrollPane(table);
	
	table.setPreferredScrollableViewportSize(new Dimension(350, 120));
	table.setShowHorizontalLines(true);
	JPanel scroll = new JPanel();
	scroll.add(scrollpane);
			
	JPanel vacio3 =new JPanel();

			
	//	grid
	JPanel gridcondi= new JPanel();
	gridcondi.setLayout(new GridLayout(1,2));
	gridcondi.add(scroll);
	gridcondi.add(vacio3);
			
	//	PANEL
	JPanel panelcondicion = new JPanel();
	panelcondicion.setBorder(BorderFactory.createTitledBorder("Condition"));
	panelcondicion.add(scroll);
			
		// PANEL accion table
	String[] columnNames2 = {" Actions "};
	Object[][] data2 = {
		{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		,{""}
		};
			
			
	table2 = new JTable(data2, columnNames2);
	// Same filling as the condition table, 24 rows.
	if(action.size()!=0){
		// pintamos acciones
		int i=0;
		int colum=0;
		Enumeration a=action.elements();
		while (a.hasMoreElements()){
			String elemento=(String)a.nextElement();
			table2.setValueAt(elemento,i,colum);
			i++;
		}
	}
		
	
	
	JScrollPane scrollpane2 = new JScrollPane(table2);
	table2.setPreferredScrollableViewportSize(new Dimension(350, 120));
	table2.setShowHorizontalLines(true);
	JPanel scroll2 = new JPanel();
	scroll2.add(scrollpane2);
			
	final JComboBox acciones = new JComboBox();
	acciones.addItem("KDM_Set_Value 0 0 ");
	acciones.addItem("TriggerSporadicLevel 0 ");
	acciones.addItem("SetReactivityDegree 0 ");
	acciones.addItem("SetPolicy 0 ");
	acciones.addItem("SetFocus 0 0 ");
	acciones.addItem("SetAttentionDegree 0 ");
	acciones.addItem("SetBehavior 0 ");
	acciones.addItem("KDM_Add_Event 0 0 0 ");
	acciones.addItem("KDM_Release_Event 0 0 ");
	acciones.addItem("FunctionCall 0 ");
	acciones.addItem("Trigger_Optional 0.0");
	
	JButton baccion = new JButton("Add Action");
	baccion.setRequestFocusEnabled(false);
	baccion.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// controlamos que como maximo puedes tener tantos elementos como filas
			int desborda=action.size()+contador;
			// Caps the actions at the table's rows, counting those loaded with the rule and those
			// added since the dialog opened.
			if (desborda<table2.getRowCount()){
				// añadimos el elemento al table. Accept rebuilds the action vector from it, and
				// Cancel leaves the vector as it was.
				String auxi=(String)acciones.getSelectedItem();
				int colum=0;
				// The new action goes to the row after the last one. With 3 actions already, the
				// fourth lands in row 3.
				table2.setValueAt(auxi,desborda,colum);
				contador=contador+1;
			}else{
				new Mensaje(fa,"Error","No se pueden añadir mas elementos");
			}
		}
	});
		
	JPanel panelacciones = new JPanel();
	panelacciones.add(acciones);
			
	JPanel panelaccion = new JPanel();
	panelaccion.setBorder(BorderFactory.createTitledBorder("Action"));
	panelaccion.add(panelacciones);
	panelaccion.add(baccion);
	panelaccion.add(scroll2);
			
	// creo el grid2 para todo menos la parte superior(desde EVENT)
	JPanel grid2 =new JPanel();
	grid2.setLayout(new GridLayout(3,1));
	grid2.add(panelevento);
	grid2.add(panelcondicion);
	grid2.add(panelaccion);
		
	JPanel contenedor = new JPanel();
	contenedor.setLayout(new GridLayout(3,1));		
		
	contentPane.add(grid1, BorderLayout.NORTH);
	contentPane.add(grid2, BorderLayout.CENTER);
	contentPane.add(panelbotones, BorderLayout.SOUTH);
	dialog.show();

  }
  

 /**
  * Builds a new one-column action table from the action vector, one action per row from the top.
  * The panel argument is not used.
  */
 public JTable repintaraccion (JPanel panel){
 	//PANEL accion table
		String[] columnNames2 = {" Actions "};
		Object[][] data2 = {
        	{""}
        	,{""}
        	,{""}
        	,{""}
        	,{""}
        	,{""}
        	,{""}
        	,{""}
        	,{""}
             ,{""}
             ,{""}
             ,{""}
        	};
           
           
        // This table has 12 rows, more when there are more actions, and it replaces the table2
        // field that editregla also uses.
        DefaultTableModel modelo = new DefaultTableModel(data2, columnNames2);
        while (modelo.getRowCount() < action.size()) modelo.addRow(data2[0]);
        table2 = new JTable(modelo);
        int colum=0;
        int siguiente=0;
		Enumeration a=action.elements();
		while (a.hasMoreElements()){
			String accion=(String)a.nextElement();
			table2.setValueAt(accion,siguiente,colum);
			siguiente++;
		}
 	
 return table2;
 }
  
   	// MEtodo para añadir reglas
  public void añadirRegla(Frame frame,Control co,DefaultMutableTreeNode nodo, DefaultTreeModel model,JTree arbol){
  	
   	final Frame fa=new Frame();
  	Frame fr=frame;	
  	// The dialog and its error messages are owned by a new Frame rather than the given one. Only
  	// the position comes from frame.
  	final JDialog dialogo = new JDialog(fa, " Add a new Rule", true);
	final JTextField eNombre = new JTextField();
  	Container contentPane = dialogo.getContentPane();   
  	
	dialogo.setBounds(fr.getLocationOnScreen().x + 100, frame.getLocationOnScreen().y + 100, 350, 250);
	
	valido=0;
  	// añadir rule PUNTO 1 se puede a añadir un nombre o escojemos una regla de la lista
	
	
	final JTextField nreg= new JTextField();
	nreg.setColumns(20);
	JButton addreg = new JButton("Add rule");
	addreg.setRequestFocusEnabled(false);
	addreg.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{	
			// blindo el nombre de la regla para que no pueda ser repetido
						if (nreg.getText().length()==0){ 
									new Mensaje(fa,"Error","Name invalid");
									return;
									}
						nombre=nreg.getText();		
									// miramos q no este repetido
									Enumeration a=co.reglas.elements();
									while (a.hasMoreElements()){
										Regla ru= (Regla)a.nextElement();
										String nombr=ru.nombre;
										if (nombre.equals(nombr)){
											new Mensaje(fa,"Error","Repeated Name");
 											return;
 										}
 									}
						valido=2;
 							// añadimos este nombres al arbolk	
 							// añadir nuevo regla y salir
							id=nombre;
							DefaultMutableTreeNode nuevo;
							nuevo = new DefaultMutableTreeNode(nombre);
							// Appending at the current child count puts the new rule last under
							// nodo.
							int hijos=nodo.getChildCount();		
							model.insertNodeInto(nuevo,nodo, hijos);
							// Lineas para el panel desplazandose
							TreeNode[] nodes = model.getPathToRoot(nuevo);
							TreePath path = new TreePath(nodes);
							arbol.scrollPathToVisible(path);
							dialogo.dispose();	

	  
			}
			});
					
	JPanel nuevaregla = new JPanel();
	nuevaregla.setBorder(BorderFactory.createTitledBorder("Add New Rule"));
	nuevaregla.add(nreg);
	nuevaregla.add(addreg);
			
			
			
	//PUNTO 2 de seleccionar una regla ya existenete
	// recuperamos reglas existentes y texeamos su nombre
	final JComboBox creg= new JComboBox();
	Enumeration a=co.reglas.elements();
	while (a.hasMoreElements()){
		Regla elemento=(Regla)a.nextElement();
		String nom=elemento.nombre;
		creg.addItem(nom);
	}
	
	JButton createreg= new JButton("Add rule");
	createreg.setRequestFocusEnabled(false);
	createreg.addActionListener(new ActionListener(){
	
	public void actionPerformed(ActionEvent e){	
		   	valido=1;
		   	// sacar el nombre dek combo
		   	nombre=(String)creg.getSelectedItem();
  			dialogo.dispose();
  			
  			
  			}
  		});
  			
  JPanel createregla = new JPanel();
  createregla.setBorder(BorderFactory.createTitledBorder("Choose Rule"));
  createregla.add(creg);
  createregla.add(createreg);	
  	



    JPanel panelbotones = new JPanel();
	JButton bAceptar = new JButton(" Accept ");
	JButton bCancel = new JButton(" Cancel ");
		
	bAceptar.setRequestFocusEnabled(false);
	bAceptar.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
	
			// valido records the choice for the caller once the modal dialog closes. 0 means
			// nothing chosen, 1 an existing rule picked from the list, 2 a new name added to the
			// tree.
			if (valido==0){
				new Mensaje(fa,"Error","Add Rule");
				return;
			}else{
				if (valido==1){//en este caso se intenta añadir una regla ya existente
					nombre=(String)creg.getSelectedItem();
					dialogo.dispose();
				}if (valido==2){
						// añadir nuevo regla y salir
						nombre=nreg.getText();
						Enumeration a=co.reglas.elements();
						int cont=0;
						while (a.hasMoreElements()){
							a.nextElement();
							cont++;
						}
						cont=cont++;// ponemos este regla detras del ultimo
 						id=nombre;
						DefaultMutableTreeNode nuevo;
						nuevo = new DefaultMutableTreeNode(nombre);
						int hijos=nodo.getChildCount();		
						model.insertNodeInto(nuevo,nodo, hijos);
						// Lineas para el panel desplazandose
						TreeNode[] nodes = model.getPathToRoot(nuevo);
						TreePath path = new TreePath(nodes);
						arbol.scrollPathToVisible(path);
						dialogo.dispose();	
						}
					
					
				}
			
		}	
	});
	bCancel.setRequestFocusEnabled(false);
	bCancel.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			valido=0;
			dialogo.dispose();
			}
	});
	panelbotones.add(bCancel);
	panelbotones.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));


	eNombre.setColumns(20);
	JPanel panelnom = new JPanel();
	panelnom.setBorder(BorderFactory.createTitledBorder("Name"));
	panelnom.add(eNombre);
	
	contentPane.add(nuevaregla, BorderLayout.NORTH);
	contentPane.add(createregla, BorderLayout.CENTER);
	contentPane.add(panelbotones, BorderLayout.SOUTH);
 	dialogo.show();
 	fa.dispose();
  }
  
  // metodo para buscar una regla por su nombre en el controlador
  
  public Regla BuscaRegla(String nombreb,Control con){
	// Linear scan by name. If several rules share a name, the last one wins. Returns null when
	// none matches.
	Enumeration a=con.reglas.elements();
			
	int validar=0;
	Regla encontrado=new Regla();
	while (a.hasMoreElements()){
		Regla bes=(Regla)a.nextElement();
		if(nombreb.equals(bes.nombre)){
			validar=1; encontrado=bes;
		 }
	}
			
	if (validar==0){
			return null;
	}else{
		return encontrado;
	}
																					
  }



}
