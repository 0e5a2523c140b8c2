/*
 * Runs the main editor window of an agent modelling toolkit. The window has a behaviour tree, a
 * project tree, a pane of drawing tabs and a toolbar that adds in-agents, MKS, KS and levels to
 * the element being drawn. Project data is shared through the fields agent, onto, controlador and
 * metaca. The cargar methods fill these fields from XML files in the project folder,
 * CargarNodosArbol mirrors them as tree nodes, and the Guardar methods write them back alongside
 * template files copied out of a jar. elementopintado and estoypintandoahora record what is on
 * screen, and each toolbar handler looks its target up by that name and redraws its tab. Opening
 * or creating a project always passes through nuevoProyecto, which replaces the model objects and
 * rebuilds the project tree before anything is loaded.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

class Interfaz extends JFrame {

	/**
	 * Starting folder for every file chooser. Each chooser overwrites it with the directory it was
	 * last showing, so the next chooser opens there.
	 */
	String directorioActual = new String();
	String directorioInside = new String();
	/**
	 * Folder that Save and the save prompt write into. It is set by CrearProyecto, by the open
	 * paths and at the end of Save As.
	 */
	String directorioProyecto = new String();
	/**
	 * Always the KS subfolder of the project folder. New KS stub files are written here, and Save
	 * As copies the KS .c files out of it.
	 */
	String directorioKs = new String();
	/**
	 * cargarEntidades appends agent here after every successful load and nothing here clears it,
	 * so after several opens it holds one entry per load. MuestraTodosAgentes lists its entries.
	 */
	Vector agentes;
	Control controlador;
	Ontologia onto;
	Vector classes;
	/**
	 * Repintarborrado builds the title of the tab it closes from this name, so the field must hold
	 * the removed element's name before that call.
	 */
	String compra;
	String compra2;
	/**
	 * Passed with the behaviour list to PintarModelo when the whole model is drawn in the Edit:
	 * Model tab.
	 */
	Vector relaciones;

	/**
	 * The one agent being edited. Every toolbar action searches and extends it, and nuevoProyecto
	 * replaces it with an empty one.
	 */
	Agente agent;
	MetaClase metaca;

	String editor; // Editor preferido del usuario
	String estoypintandoahora = "";
	/**
	 * Name of the element in the current drawing. bcaja, bks, blevel, bks2, the MKS dialogs and
	 * addksainagent all look their target up in agent by this name, so it must name an existing
	 * element of the kind the button expects.
	 */
	String elementopintado;
	JPanel panelsistema;
	JPanel panelagente;
	JPanel paneldibujos;
	JPanel panel1;
	/**
	 * Tabs are identified only by exact title: "Behavior: name", "Inagent: name", "MKS: name" or
	 * "Edit: Model". comprobarSolapa and Repintarborrado find tabs by rebuilding these strings.
	 */
	protected JTabbedPane solapas;
	JScrollPane panelarriba;
	JScrollPane panelabajo;
	JToolBar BarraBehavior;
	/**
	 * The same object as this, kept as a Frame so the modal dialogs have an owner.
	 */
	Frame yo;
	Locale currentLocale;

	//Implementación de los elementos de arbol de Behavior
	DefaultMutableTreeNode BehaModel = new DefaultMutableTreeNode(
			"Model Behavior");
	/**
	 * The behaviour tree holds only its root node, and a left click on it draws the whole model.
	 */
	DefaultTreeModel behamodel = new DefaultTreeModel(BehaModel);
	JTree muestrag = new JTree(behamodel);
	//Implementación de los elementos de arbol del Proyecto
	DefaultMutableTreeNode rootProject = new DefaultMutableTreeNode("Project");
	/**
	 * nuevoProyecto replaces rootProject, model and arbolProyectos together. Code must therefore
	 * read these fields when it runs and must not keep older references.
	 */
	DefaultTreeModel model = new DefaultTreeModel(rootProject);
	JTree arbolProyectos = new JTree(model);
	/**
	 * Category nodes of the project tree. Muestraproyecto sets them, and new elements are inserted
	 * as their last children, so they always point into the current tree.
	 */
	DefaultMutableTreeNode inas;
	DefaultMutableTreeNode behav;
	DefaultMutableTreeNode mes;
	DefaultMutableTreeNode kes;
	DefaultMutableTreeNode cla;
	DefaultMutableTreeNode ins;
	DefaultMutableTreeNode focus;
	DefaultMutableTreeNode reg;
	DefaultMutableTreeNode rooot;
	DefaultMutableTreeNode enti;
	DefaultMutableTreeNode ont;
	DefaultMutableTreeNode cont;
	DefaultMutableTreeNode meta;
	/**
	 * Another reference to this frame.
	 */
	Interfaz faz;

	JMenuBar BarradeMenu;

	//Creación de los botones de dibujo
	JButton bnew = new JButton(new ImageIcon(getClass().getResource("new.gif")));
	JButton bopen = new JButton(new ImageIcon(getClass().getResource(
			"open.gif")));
	JButton bsave = new JButton(new ImageIcon(getClass().getResource("save.gif")));
	JButton bcaja = new JButton(new ImageIcon(getClass().getResource(
			"dibina.gif")));
	JButton bflecha = new JButton(new ImageIcon(getClass().getResource(
			"flecha.gif")));
	JButton bmks = new JButton(new ImageIcon(getClass().getResource(
			"dibmks.gif")));
	JButton bks = new JButton(new ImageIcon(getClass().getResource("dibks.gif")));
	JButton blevel = new JButton(new ImageIcon(getClass().getResource(
			"diblevel.gif")));
	JButton bmks2 = new JButton(new ImageIcon(getClass().getResource(
			"dibmks.gif")));
	JButton bks2 = new JButton(new ImageIcon(getClass().getResource(
			"dibks.gif")));
	String auxiliar;

	// El constructor al principio, crea un agente vacio

	public Interfaz() {

		//Me marco los datos del directorio actual, datos si lo necesito

		directorioActual = System.getProperty("user.dir");
		directorioInside=directorioActual;
		agentes = new Vector();
		classes = new Vector();
		controlador = new Control();
		onto = new Ontologia();
		relaciones = new Vector();
		agent = new Agente();
		metaca = new MetaClase();
		paneldibujos = new JPanel();
		faz = this;
		editor = "C:/WINNT/NOTEPAD.exe "; // al principio este es el editor por defecto
		yo = this;

		getContentPane().setLayout(new BorderLayout());
		setTitle("Inside + : The New Toolkit (version 1.0)");
		Container contentPane = getContentPane();
		// panelarriba, panelabajo and panel1 are read below, so they must already hold panels by
		// then. The constructor assigns none of them itself, and the only thing built before them
		// is this panel, which is given the frame.
		Interfazpanel JContentPane = new Interfazpanel(this);
		contentPane.add(JContentPane, BorderLayout.CENTER);

		panelarriba.getViewport().add(muestrag, null);
		// Builds the empty project skeleton and sets the category node fields, which every later
		// insertion into the tree depends on.
		Muestraproyecto();

		BarradeMenu = new JMenuBar();
		setJMenuBar(BarradeMenu);

		JMenu fileMenu = new JMenu("File");
		fileMenu.setMnemonic('F');
		BarradeMenu.add(fileMenu);

		JMenu optionsMenu = new JMenu("Options");
		optionsMenu.setMnemonic('O');
		BarradeMenu.add(optionsMenu);

		JMenu pruebaMenu = new JMenu("Prueba");

		// Implementación de los elementos de menu
		JMenuItem newprojectItem = new JMenuItem("New Project");
		// The save prompt runs first so the old project is written with its old folder and data.
		// nuevoProyecto then clears the model, and CrearProyecto asks for the new folder.
		newprojectItem.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
                         GuardarSalir();
						 nuevoProyecto();
						 CrearProyecto();

					}
				});

		JMenuItem openItem = new JMenuItem("Open Project");
		// The chooser returns the directory it was showing, not the selected file, so the project
		// folder is the one holding the picked .x file. directorioKs is set before loading so that
		// new KS stubs go into that folder. CargarNodosArbol runs last because it reads agent,
		// onto and controlador after all five files are loaded.
		openItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
                 GuardarSalir();
				 nuevoProyecto();
				String nuevoproyecto = abrirnuevoproyecto("x");
				directorioProyecto=nuevoproyecto;
				directorioKs = nuevoproyecto+"/KS";
				cargarEntidades(nuevoproyecto);
				cargarOntologia(nuevoproyecto);
				cargarClases(nuevoproyecto);
				cargarControl(nuevoproyecto);
				cargarMetaclase(nuevoproyecto);

				CargarNodosArbol();

			}
		});
		JMenuItem saveItem = new JMenuItem("Save Project");
		saveItem.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						// Saving is refused while the metaclass has no current behaviour, and no
						// file is touched in that case.
						if (metaca.nCurrentBehavior == null) {
							new Mensaje(yo, "Error", "Empty values in the MetaClass");
							return;
						}
						// proyecto.x is an empty marker whose extension matches the filter of the
						// open chooser. The three templates are copied from the jar, and
						// Makefile.txt and rtload.txt are then renamed to their final names.
						Prepararcarpetaguardar(directorioProyecto);
						GuardarEntidades(directorioProyecto);
						GuardarEntities(directorioProyecto);
						GuardarOntologia(directorioProyecto);
						GuardarClases(directorioProyecto);
						GuardarMetaClase(directorioProyecto);
						GuardarControl(directorioProyecto, reg, focus, model, arbolProyectos);
						CopiarFicheroMakefile(directorioProyecto);
						CopiarFicheroRTLoad(directorioProyecto);
						CopiarFicheromain(directorioProyecto);
						File file = new File(directorioProyecto,"Makefile.txt");
						File file2=new File(directorioProyecto,"Makefile");
						file.renameTo(file2);
						File file3 = new File(directorioProyecto,"rtload.txt");
						File file4=new File(directorioProyecto,"rtload");
						file3.renameTo(file4);
							
					}
				});
		
		JMenuItem salcomo = new JMenuItem("Save Project As");
		salcomo.addActionListener(new ActionListener() {

					// The chooser's directory and typed name give a new folder path, and mkdir
					// creates it together with its KS subfolder. Unlike plain Save, this path also
					// copies kdm.xsd, the schema that class.xsd includes.
					public void actionPerformed(ActionEvent e) {
						String nuevo =salvarproyecto("folder");
						System.err.println("esto es nuevo "+nuevo);
						new File(nuevo).mkdir();
						String nuevo2 = nuevo+"/KS";
						new File(nuevo2).mkdir();
						//Guardamos todos los ficheros del proyecto
						Prepararcarpetaguardar(nuevo);
						GuardarEntidades(nuevo);
						GuardarEntities(nuevo);
						GuardarOntologia(nuevo);
						GuardarClases(nuevo);
						GuardarMetaClase(nuevo);
						GuardarControl(nuevo, reg, focus, model, arbolProyectos);
						String fichero="main.c";
						CopiarFichero(nuevo,fichero);
						fichero="Makefile.txt";
						CopiarFichero(nuevo,fichero);
						fichero="rtload.txt";
						CopiarFichero(nuevo,fichero);
						fichero="kdm.xsd";
						CopiarFichero(nuevo,fichero);
						File file = new File(nuevo,"Makefile.txt");
						File file2=new File(nuevo,"Makefile");
						file.renameTo(file2);
						File file3 = new File(nuevo,"rtload.txt");
						File file4=new File(nuevo,"rtload");
						file3.renameTo(file4);
						//copiamos los ficheros KS
						//Cogemos los ficheros de la carpetas KS del proyecto anterior y los guardamos en el nuevo
						Enumeration a = agent.ks.elements();
						while(a.hasMoreElements()){
							Ks ka=(Ks)a.nextElement();
							String nom= ka.nombre;
							String fiche=nom+".c";
							copiarficherosks(directorioKs,nuevo2,fiche);
						}
						directorioProyecto=nuevo;
						directorioKs=nuevo2;
					}
				});

		JMenuItem selectItem = new JMenuItem("Select Editor");
		selectItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cambiareditor();
			}
		});

		JMenuItem exitItem = new JMenuItem("Exit");
		exitItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
                 
				GuardarSalir();
				System.exit(0);
			}
		});

		pruebaMenu.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
			}
		});

		fileMenu.add(newprojectItem);
		fileMenu.add(openItem);
		fileMenu.add(saveItem);
		fileMenu.add(salcomo);
		fileMenu.add(exitItem);
		optionsMenu.add(selectItem);

		/* Barra de Dibujo de Behavior */
		BarraBehavior = new JToolBar();
		BarraBehavior.setFloatable(false);

		BarraBehavior.add(bcaja);
		BarraBehavior.addSeparator();
		BarraBehavior.add(bks);
		BarraBehavior.add(blevel);
		BarraBehavior.addSeparator();
		BarraBehavior.add(bmks2);
		BarraBehavior.add(bks2);
		BarraBehavior.addSeparator();

		bnew.setEnabled(false);
		bcaja.setEnabled(false);
		bflecha.setEnabled(false);
		bmks.setEnabled(false);
		bks.setEnabled(false);
		blevel.setEnabled(false);
		bmks2.setEnabled(false);
		bks2.setEnabled(false);

		bcaja.setRequestFocusEnabled(false);
		// Adds a new in-agent to the behaviour currently drawn.
		bcaja.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Añade un inagent nuevo y regenera el arbol
				addInagent();
			}
		});

		bks2.setRequestFocusEnabled(false);
		bks2.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Creates a new KS and attaches it to the action list of the in-agent named by
				// elementopintado.
				Inagent auxiliar = new Inagent();// para buscar
				Inagent encontrar = auxiliar.Buscaina(elementopintado, agent);
				int cont = 0; //Numero cont
				Ks ina = new Ks();
				String auxi = "ks" + cont;
				Ks compruebo = new Ks();//la utilizo para comprobar
				Ks comprobar = compruebo.Buscaks(auxi, agent);
				// Takes the first free number counting up from 0. For example, with ks0 and ks1
				// taken the KS becomes ks2 with id "2", and with only ks1 taken it becomes ks0.
				while (comprobar != null) {
					cont++;
					auxi = "ks" + cont;
					comprobar = compruebo.Buscaks(auxi, agent); //comprobamos si exhiste con este nombre
				}
				ina.nombre = auxi;
				ina.id = Integer.toString(cont);
				ina.wcet="0";
				//CREAMOS EL FICHERO KS
				String nombrefichero=auxi+".c";
				ina.codefile=nombrefichero;

				// Writes an empty C function named after the KS, for example void ks2(void) with
				// an empty body, into the KS folder. A write failure is only printed, and the KS
				// is still added.
				try {
					FileWriter guardamos = new FileWriter(new File(directorioKs,nombrefichero));
					guardamos.write("void " + auxi + "(void) {" + "\n");
					guardamos.write("\n");
					guardamos.write("}");
					guardamos.close();
				} catch (Exception ex) {
					System.err.println("Error al escribir: " + ex.getMessage());
					ex.printStackTrace();
				}
				encontrar.action.add(ina);
				agent.ks.add(ina);
				Pintar pinto = new Pintar();
				JPanel pin = new JPanel();
				pin.setLayout(new GridLayout(1, 1));

				pinto.Pintarinagent(pin, encontrar);
				//Comprobar si ya estaba y borralo
				int repetido = comprobarSolapa("Inagent: "+elementopintado);
				if (repetido != -1) {
					solapas.remove(repetido);
				}
				// Después añadirlo
				solapas.addTab(
						"Inagent: "+elementopintado,
						pin);
				int contador = solapas.getTabCount();
				solapas.setSelectedIndex(contador - 1);
				//Añadir el Ks criado
				int hijose = 0;
				hijose = kes.getChildCount();
				DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(auxi);
				model.insertNodeInto(nuevo, kes, hijose);
				TreeNode[] nodes = model.getPathToRoot(nuevo);
				TreePath path = new TreePath(nodes);
				arbolProyectos.scrollPathToVisible(path);

			}
		});

		bmks2.setRequestFocusEnabled(false);
		bmks2.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				ElegirPercepcionCognicion();
			}
		});
		bks.setRequestFocusEnabled(false);
		// Finds the drawn MKS and asks whether to link an existing KS or create one.
		bks.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				Mks auxiliar = new Mks();// para buscar
				Mks encontrar = auxiliar.Buscamks(elementopintado, agent);
				ElegirNuevoAntiguo(encontrar);

			}
		});

		blevel.setRequestFocusEnabled(false);
		blevel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// The new level's id comes from the current count. For example, an MKS holding
				// Level0 and Level1 gets Level2 with quality "0".
				Mks auxiliar = new Mks();// para buscar
				Mks encontrar = auxiliar.Buscamks(elementopintado, agent);
				//Meto el level
				Level nivel = new Level();
				int vec = encontrar.level.size();
				nivel.id = "Level" + vec;
				nivel.calidad="0";
				encontrar.level.add(nivel);
				Pintar pinto = new Pintar();
				JPanel pin = new JPanel();
				pin.setLayout(new GridLayout(1, 1));

				pinto.Pintarmks(pin, encontrar);
				//Comprobar si ya estaba y borralo
				int repetido = comprobarSolapa("MKS: "+elementopintado);
				if (repetido != -1) {
					solapas.remove(repetido);
				}
				// Después añadirlo
				solapas.addTab("MKS: "+elementopintado,
						pin);
				int contador = solapas.getTabCount();
				solapas.setSelectedIndex(contador - 1);
			}
		});

		/* Fin Barra de Dibujo de Behavior */

		solapas = new JTabbedPaneWithCloseIcons();
		solapas.setSize(500,500);
		
		panel1.addKeyListener(new KeyListener() {

			public void keyTyped(KeyEvent KeyEvent) {

			}

			public void keyReleased(KeyEvent key) {

				dibujos_click(key);
			}

			public void keyPressed(KeyEvent KeyEvent) {

			}
		});
		solapas.addMouseListener(new SolapasMouseListener(this));
		// Muestraproyecto has already registered a listener with the same effect on this first
		// tree, so a click on it reaches arbolProyectos_mouseClicked through both listeners.
		arbolProyectos.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				arbolProyectos_mouseClicked(e);
			}
		});
		muestrag.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				arbolmodel_mouseClicked(e);
			}
		});
		arbolProyectos.addKeyListener(new KeyListener() {

			public void keyTyped(KeyEvent KeyEvent) {

			}

			public void keyReleased(KeyEvent key) {

			}

			public void keyPressed(KeyEvent KeyEvent) {

			}
		});

		panel1.add(BarraBehavior, BorderLayout.NORTH);
		panel1.add(solapas, BorderLayout.CENTER);
		// The start dialog is modal, so a project is created or opened, or the program exits,
		// before the frame is packed.
		Preguntar();
		pack();

	}

	//Dialogo inicial para crear o abrir un proyecto
	public void Preguntar() {

		// Offers three choices: Create calls CrearProyecto, Open repeats the Open menu steps
		// without the save prompt, and Cancel ends the program.
		JDialog dialog = new JDialog(yo, " Choose Open or Create", true);
		Container contentPane = dialog.getContentPane();
		dialog.setBounds(500,500,300,150);
		// Botones: 
		JPanel panelbotones = new JPanel();
		JButton perce = new JButton(" Create New Project ");
		JButton cogni = new JButton(" Open Project ");
		JButton bCancel = new JButton(" Cancel ");

		perce.setRequestFocusEnabled(false);
		perce.addActionListener(new ActionListener() { //Añadiendo los botones

			public void actionPerformed(ActionEvent e) {
              CrearProyecto();
			  dialog.dispose();
			}
		});
		cogni.setRequestFocusEnabled(false);
		cogni.addActionListener(new ActionListener() { //Añadiendo los botones

			public void actionPerformed(ActionEvent e) {
				 nuevoProyecto();
				String nuevoproyecto = abrirnuevoproyecto("x");
				directorioProyecto=nuevoproyecto;
				directorioKs = nuevoproyecto+"/KS";
				cargarEntidades(nuevoproyecto);
				cargarOntologia(nuevoproyecto);
				cargarClases(nuevoproyecto);
				cargarControl(nuevoproyecto);
				cargarMetaclase(nuevoproyecto);

				CargarNodosArbol();
				dialog.dispose();
			}
		});

		bCancel.setRequestFocusEnabled(false);
		bCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				System.exit(0);
				dialog.dispose();
			}
		});

		panelbotones.add(perce);
		panelbotones.add(cogni);
		JPanel panel2 = new JPanel();
		panel2.add(bCancel);
		panelbotones.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		contentPane.add(panelbotones, BorderLayout.CENTER);
		contentPane.add(panel2, BorderLayout.SOUTH);
		dialog.show();
	}
	//se crea un proyecto nuevo
	public void CrearProyecto() {
		String nuevo =salvarproyecto("folder");
		new File(nuevo).mkdir();
		String nuevo2 = nuevo+"/KS";
		new File(nuevo2).mkdir();
		directorioKs = nuevo2;
		directorioProyecto = nuevo;
	}

	//Copiar un fichero de una carpeta a otra
	public void copiarficherosks(String ficheroant, String ficheronew, String fiche){
		try{
			File afile =new File(ficheroant,fiche);
			File nfile =new File(ficheronew,fiche);

			InputStream in = new BufferedInputStream(new FileInputStream(afile));
			OutputStream out = new BufferedOutputStream(new FileOutputStream(nfile));

			byte[] buffer = new byte[2048];
			for (;;) {
				int nBytes = in.read(buffer);
				if (nBytes <= 0) break;
				out.write(buffer, 0, nBytes);
			}
			out.flush();
			out.close();
			in.close();
		}catch(Exception e){ e.printStackTrace();}


	}


	public void dibujos_click(KeyEvent e) {

		if (e.getKeyCode() == KeyEvent.VK_DELETE) {

		}

	}

	public void arbolProyectos_mouseClicked(MouseEvent e) {

		// A popup is shown only for a right click while some node is selected, and never for the
		// Project, Entities, Ontology or Control labels. The popup's actions receive this frame.
		if (SwingUtilities.isRightMouseButton(e)) {
			JPopupMenu jp = clickSobreArbol();
			TreePath tp = arbolProyectos.getSelectionPath();
			if (tp != null) {
				String nodo = arbolProyectos.getLastSelectedPathComponent()
						.toString();
				if (!nodo.equals("Project") && !nodo.equals("Entities")
						&& !nodo.equals("Ontology") && !nodo.equals("Control")) {
					jp.show(arbolProyectos, e.getPoint().x, e.getPoint().y);
					repaint();
				}
			}
		}
	}


	public void arbolmodel_mouseClicked(MouseEvent e) {

		// A left click on any node other than those labels draws the agent's full behaviour list
		// into the Edit: Model tab. Because the model kind disables every toolbar button, nothing
		// can be added from that tab.
		if (SwingUtilities.isLeftMouseButton(e)) {
			TreePath tp = muestrag.getSelectionPath();
			if (tp != null) {
				String nodo = muestrag.getLastSelectedPathComponent()
						.toString();
				if (tp != null && !nodo.equals("Project")
						&& !nodo.equals("Entities") && !nodo.equals("Ontology")
						            &&!nodo.equals("Control")) {
							Vector behavi = new Vector();
							behavi=agent.behavior;
							//Añadiendo que estoy pintando ahora para deshabilitar botones
							//de la barra
							estoypintandoahora = "Model";
							desabilitarbotones();
							elementopintado="Model";
							Pintar pinto = new Pintar();
							JPanel pin = new JPanel();
							pin.setLayout(new GridLayout(1,1));

							pinto.PintarModelo(pin,behavi,relaciones);
							int repetido = comprobarSolapa("Edit: "+elementopintado);
							if (repetido != -1) {
								solapas.remove(repetido);
							}
							solapas.addTab("Edit: "+elementopintado,
									pin);
							int contador = solapas.getTabCount();
							solapas.setSelectedIndex(contador - 1);

				}
			}
		}
	}

	/**
	 * Each of the five actions receives this frame so that it can reach the shared model and tree.
	 */
	public JPopupMenu clickSobreArbol() {
		JPopupMenu menu = new JPopupMenu();
		menu.add(new AgregarAccion(this, "Add Element"));
		menu.add(new EditarAccion(this, "View Graph"));
		menu.add(new EditarPropiedadesAccion(this, "Edit Properties"));
		menu.add(new BorrarAccion(this, "Delete Element"));
		menu.add(new AgregarElementoAction(this, "Add to current graph"));
		return menu;
	}

	/**
	 * The loop does not stop at the first match, so it returns the index of the last tab whose
	 * title equals nom exactly, or -1 when none does.
	 */
	public int comprobarSolapa(String nom) {

		int contador = solapas.getTabCount();
		int comprobacion = -1;
		for (int i = 0; i < contador; i++) {
			String nombre = solapas.getTitleAt(i);
			if (nombre.equals(nom)) {
				comprobacion = i;
			}
		}
		return comprobacion;
	}

	//se muestran los proyectos

	public void Muestraproyecto() {

		//Creación del arbol del proyecto
		DefaultMutableTreeNode entidades = new DefaultMutableTreeNode("Entities");
		DefaultMutableTreeNode ontologi = new DefaultMutableTreeNode("Ontology");
		DefaultMutableTreeNode contro = new DefaultMutableTreeNode("Control");
		DefaultMutableTreeNode behavio = new DefaultMutableTreeNode("Behavior");
		DefaultMutableTreeNode inase = new DefaultMutableTreeNode("In-agents");
		DefaultMutableTreeNode mekes = new DefaultMutableTreeNode("MKS");
		DefaultMutableTreeNode keses = new DefaultMutableTreeNode("KS");
		DefaultMutableTreeNode foco = new DefaultMutableTreeNode("Focus");
		DefaultMutableTreeNode rules = new DefaultMutableTreeNode("Rules");
		DefaultMutableTreeNode cas = new DefaultMutableTreeNode("Classes");
		DefaultMutableTreeNode inst = new DefaultMutableTreeNode("Instances");
		DefaultMutableTreeNode met = new DefaultMutableTreeNode("MetaClass");

		rooot = rootProject;
		inas = inase;
		behav = behavio;
		mes = mekes;
		kes = keses;
		cla = cas;
		ins = inst;
		focus = foco;
		reg = rules;
		enti = entidades;
		ont = ontologi;
		cont = contro;
		meta = met;

		rootProject.add(entidades);
		rootProject.add(ontologi);
		rootProject.add(contro);
		entidades.add(behavio);
		entidades.add(inase);
		entidades.add(mekes);
		entidades.add(keses);
		contro.add(foco);
		contro.add(rules);
		contro.add(met);
		ontologi.add(cas);
		ontologi.add(inst);

		// Adding a component to a viewport replaces its view, so the tree that is current at this
		// moment is the one shown.
		panelabajo.getViewport().add(arbolProyectos, null);

		arbolProyectos.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {

				arbolProyectos_mouseClicked(e);
			}
		});

	}

	//Esto es la carga de los nodos del arbol para el proyecto
	public void CargarNodosArbol(){
		Enumeration behaviors = agent.behavior.elements();
		while(behaviors.hasMoreElements()){
			Behavior be = (Behavior)behaviors.nextElement();
			DefaultMutableTreeNode nombre = new DefaultMutableTreeNode(be.nombre);
			behav.add(nombre);
		}
		Enumeration inagents = agent.inagent.elements();
		while(inagents.hasMoreElements()){
			Inagent inagente = (Inagent)inagents.nextElement();
			DefaultMutableTreeNode nombre2 = new DefaultMutableTreeNode(inagente.nombre);
			inas.add(nombre2);
		}
		Enumeration mkss = agent.mks.elements();
		while(mkss.hasMoreElements()){
			Mks emekaese = (Mks)mkss.nextElement();
			DefaultMutableTreeNode nombre3 = new DefaultMutableTreeNode(emekaese.nombre);
			mes.add(nombre3);
		}

		Enumeration kss = agent.ks.elements();
		while(kss.hasMoreElements()){
			Ks kaese = (Ks)kss.nextElement();
			DefaultMutableTreeNode nombre4 = new DefaultMutableTreeNode(kaese.nombre);
			kes.add(nombre4);
		}
		///Cargo las clases y las instancias
		Enumeration clases = onto.clases.elements();
		while(clases.hasMoreElements()){
			Clase claese = (Clase)clases.nextElement();
			DefaultMutableTreeNode nombre5 = new DefaultMutableTreeNode(claese.nombre);
			cla.add(nombre5);
		}
		Enumeration instancias = onto.instancias.elements();
		while(instancias.hasMoreElements()){
			Instancia in= (Instancia)instancias.nextElement();
			DefaultMutableTreeNode nombre5 = new DefaultMutableTreeNode(in.nombre);
			ins.add(nombre5);
		}
		//Cargando todos los foco
		Enumeration focos= controlador.atfocus.elements();
		while(focos.hasMoreElements()){
			Foco fo= (Foco)focos.nextElement();
			DefaultMutableTreeNode nombre6 = new DefaultMutableTreeNode(fo.nombre);
			focus.add(nombre6);
		}
		//cargando todas las reglas
		Enumeration reglas= controlador.reglas.elements();
		while(reglas.hasMoreElements()){
			Regla r= (Regla)reglas.nextElement();
			DefaultMutableTreeNode nombre7= new DefaultMutableTreeNode(r.nombre);
			reg.add(nombre7);
		}

	}





	// Método que muestra el arbol de todos los agentes...

	public void MuestraTodosAgentes() {

		// Builds a new tree with one node per loaded agent, each holding its id as a child, and
		// puts it in the upper pane in place of muestrag. The local variable hides the field, so
		// the model-drawing click listener is not attached to this new tree.
		Enumeration a = agentes.elements();
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Model Behavior");
		while (a.hasMoreElements()) {
			Agente ag = (Agente) a.nextElement();
			DefaultMutableTreeNode nombre = new DefaultMutableTreeNode(
					ag.nombre);

			DefaultMutableTreeNode id = new DefaultMutableTreeNode(ag.id);
			nombre.add(id);
			root.add(nombre);
		}

		JTree muestrag = new JTree(root);
		panelarriba.getViewport().add(muestrag, null);

	}

	//deshabilita en caso de ser necesario
	public void desabilitarbotones() {
		// Si estoy pintando el behavior...
		if (estoypintandoahora.equals("Behavior")) { 
			// estoypintandoahora starts empty, which matches no kind, until a view is drawn.
			// Names are matched exactly. "Behavior" enables only bcaja, "In-agents"
			// enables bmks2 and bks2, and "Mks" enables bks and blevel. "AttentionFocus" and
			// "Model" disable all the buttons, while "Ks", "Clases", "Instancias" and any other
			// name leave them as they were. bnew, bflecha and bmks are never enabled in this
			// class.
			bnew.setEnabled(false);
			bcaja.setEnabled(true);
			bflecha.setEnabled(false);
			bmks.setEnabled(false);
			bks.setEnabled(false);
			blevel.setEnabled(false);
			bmks2.setEnabled(false);
			bks2.setEnabled(false);
		}
		// Si estoy pintando un In-Agent...
		if (estoypintandoahora.equals("In-agents")) {

			bnew.setEnabled(false);
			bcaja.setEnabled(false);
			bflecha.setEnabled(false);
			bmks.setEnabled(false);
			bks.setEnabled(false);
			blevel.setEnabled(false);
			bmks2.setEnabled(true);
			bks2.setEnabled(true);
		}
		// Si estoy pintando un MKS
		if (estoypintandoahora.equals("Mks")) {

			bnew.setEnabled(false);
			bcaja.setEnabled(false);
			bflecha.setEnabled(false);
			bmks.setEnabled(false);
			bks.setEnabled(true);
			blevel.setEnabled(true);
			bmks2.setEnabled(false);
			bks2.setEnabled(false);
		}
		// Si estoy pintando un KS
		if (estoypintandoahora.equals("Ks")) {

		}
		// Si estoy pintando una Clase
		if (estoypintandoahora.equals("Clases")) {

		}
		// Si estoy pintando una Instancia
		if (estoypintandoahora.equals("Instancias")) {

		}

		// Si estoy pintando el Atention Focus
		if (estoypintandoahora.equals("AttentionFocus")) {

			bnew.setEnabled(false);
			bcaja.setEnabled(false);
			bflecha.setEnabled(false);
			bmks.setEnabled(false);
			bks.setEnabled(false);
			blevel.setEnabled(false);
			bmks2.setEnabled(false);
			bks2.setEnabled(false);
		}

		// Si estoy pintando el modelo
		if (estoypintandoahora.equals("Model")) {
			bnew.setEnabled(false);
			bcaja.setEnabled(false);
			bflecha.setEnabled(false);
			bmks.setEnabled(false);
			bks.setEnabled(false);
			blevel.setEnabled(false);
			bmks2.setEnabled(false);
			bks2.setEnabled(false);
		}

	}
	//Cambiar el editor.....y sirve para lo sucesivo

	public void cambiareditor() {

		// The dialog is placed relative to the frame's screen position, which is only available
		// while the frame is showing, so this and the other offset dialogs open only after the
		// window appears.
		JDialog dialog = new JDialog(yo, " Change Editor", true);
		JTextField eNombre = new JTextField();

		Container contentPane = dialog.getContentPane();
		dialog.setBounds(yo.getLocationOnScreen().x + 100, yo
				.getLocationOnScreen().y + 100, 300, 150);

		// Botones: 
		// - Aceptar

		JPanel panelbotones = new JPanel();
		JButton bAceptar = new JButton(" Change Editor ");

		eNombre.setText(editor);

		bAceptar.setRequestFocusEnabled(false);
		bAceptar.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {


						String intermedio = eNombre.getText();
						if (eNombre.getText().length() == 0) { //Comprueba que dejan algo escribir
							new Mensaje(yo, "Error", "Name invalid");
							return;
						}
						// The trailing space lets a file name be appended to form a command line.
						// editor is assigned only after the length check, so an empty entry keeps
						// the previous editor.
						editor = intermedio + " "; //añade un espacio en blanco
						dialog.dispose();
					}
				});

		panelbotones.add(bAceptar);
		panelbotones.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		eNombre.setColumns(20); //Da la anchura del textfield
		JPanel panelnom = new JPanel();
		panelnom.setBorder(BorderFactory.createTitledBorder("Editor"));
		panelnom.add(eNombre);

		contentPane.add(panelnom, BorderLayout.CENTER);
		contentPane.add(panelbotones, BorderLayout.SOUTH);
		dialog.show();

	}
	public void cargarProyecto(){

	}

	//Preparo la carpeta que quiero guardar
	public void Prepararcarpetaguardar(String direccion) {
		try {
			FileWriter guardamos = new FileWriter(new File(direccion, "proyecto.x"));
			guardamos.close();
		} catch (Exception e) {
			System.err.println("Error al escribir: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Cancelling ends the program. On approval it returns the chooser's current directory, and the
	 * selected file's name is fetched but does not enter the result.
	 */
	public String abrirnuevoproyecto(String extension) {
		int returnVal;
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new File(directorioActual));
		chooser.setDialogTitle("Open File");
		InsideFileFilter filter = new InsideFileFilter();
		filter.addExtension(extension);
		filter.setDescription("Fichero");
		chooser.setFileFilter(filter);
		returnVal = chooser.showOpenDialog(yo);
		if (returnVal == JFileChooser.CANCEL_OPTION) {
			System.exit(0);
		}

		directorioActual = chooser.getCurrentDirectory().getAbsolutePath();
		String pasarString = chooser.getCurrentDirectory().getAbsolutePath();
		String nombrefinal = chooser.getSelectedFile().getName();
		String total = pasarString;
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			return total;
		}
		return null;
	}

	//carga la ontologia
	public void cargarOntologia(String direccion) {

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
			.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			String llamamos = direccion+"/class.xsd";
			File f = new File(llamamos);
			Document doc = builder.parse(f);

			Element root = doc.getDocumentElement();
			NodeList children = root.getChildNodes();
			onto.cargarOntologia(children);
		} catch (IOException e) {
			new Mensaje(yo, "Error", "Cannot read class.xsd");
			// A missing or malformed file is reported to the user and on stderr. The loading sequence
			// goes on with the remaining files, and this part of the model stays as nuevoProyecto
			// left it.
			System.err.println("excepcion en el fich de clases1xsd");
		} catch (ParserConfigurationException e) {
			System.err.println("excepcion en el fich de clases2xsd");
		} catch (SAXException e) {
			new Mensaje(yo, "Error", "Cannot read class.xsd");
			System.err.println("excepcion en el fich de clases3xsd");
		}
	}

	// Lee el XML y recrea el agente
	public void cargarEntidades(String direccion) {

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
			.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			String llamamos = direccion+"/util.xml";
			File f = new File(llamamos);
			Document doc = builder.parse(f);

			Element root = doc.getDocumentElement();
			NodeList children = root.getChildNodes();
			agent.cargarAgente(children);
			agentes.add(agent);
		} catch (IOException e) {
			new Mensaje(yo, "Error", "Cannot read util.xml");
			System.err.println("excepcion en el fich de clases1");
		} catch (ParserConfigurationException e) {
			System.err.println("excepcion en el fich de clases2");
		} catch (SAXException e) {
			new Mensaje(yo, "Error", "Cannot read util.xml");
			System.err.println("excepcion en el fich de clases3");
		}
	}
	//Carga las clases
	public void cargarClases(String direccion) {

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
			.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			String llamamos = direccion+"/class.xml";
			File f = new File(llamamos);
			Document doc = builder.parse(f);

			Element root = doc.getDocumentElement();
			NodeList children = root.getChildNodes();
			onto.cargarOntologia2(children);
		} catch (IOException e) {
			new Mensaje(yo, "Error", "Cannot read class.xml");
			System.err.println("excepcion en el fich de clases1xml");
		} catch (ParserConfigurationException e) {
			System.err.println("excepcion en el fich de clases2xml");
		} catch (SAXException e) {
			new Mensaje(yo, "Error", "Cannot read class.xml");
			System.err.println("excepcion en el fich de clases3xml");
		}
	}





	//metodooo prueba
	public void cargarficheroclases() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
			.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			File f = new File("C:/java/pruebaclases1.xsd");
			Document doc = builder.parse(f);

			Element root = doc.getDocumentElement();
			NodeList children = root.getChildNodes();
			onto.cargarOntologia(children);
		} catch (IOException e) {
			System.err.println("excepcion en el fich de clases1");
		} catch (ParserConfigurationException e) {
			System.err.println("excepcion en el fich de clases2");
		} catch (SAXException e) {
			System.err.println("excepcion en el fich de clases3");
		}
	}

	//Cargar la metaclase del programa
	public void cargarMetaclase(String direccion){
		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory
			.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			String llamamos = direccion+"/metaclass.xml";
			File f = new File(llamamos);
			Document doc = builder.parse(f);

			Element root = doc.getDocumentElement();
			NodeList children = root.getChildNodes();
			metaca.Cargar(children);
		} catch (IOException e) {
			new Mensaje(yo, "Error", "Cannot read metaclass.xml");
			System.err.println("excepcion en el fich de clases1");
		} catch (ParserConfigurationException e) {
			System.err.println("excepcion en el fich de clases2");
		} catch (SAXException e){
			new Mensaje(yo, "Error", "Cannot read metaclass.xml");
			System.err.println("excepcion en el fich de clases3");
		}

	}

	// Cargar el arbol de control
	public void cargarControl(String direccion) {

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
			.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			String llamamos = direccion+"/control.xml";
			File f = new File(llamamos);
			Document doc = builder.parse(f);

			Element root = doc.getDocumentElement();
			NodeList children = root.getChildNodes();
			controlador.cargarControl(children);		} catch (IOException e) {
			new Mensaje(yo, "Error", "Cannot read control.xml");
				System.err.println("excepcion en el fich de clases1");
			} catch (ParserConfigurationException e) {
				System.err.println("excepcion en el fich de clases2");
			} catch (SAXException e) {
			new Mensaje(yo, "Error", "Cannot read control.xml");
				System.err.println("excepcion en el fich de clases3");
			}
	}


	public void GuardarProyecto(){

	}

	//guarda la metaclase en un fichero XML
	public void GuardarMetaClase(String directorio) {

		try {
			FileWriter salida = new FileWriter(new File(directorio, "metaclass.xml"));
			salida.write("<?xml version =\"1.0\" encoding= \"UTF-8\" ?>\n");
			metaca.Guardar(salida);
			salida.close();
		} catch (Exception e) {
			System.err.println("Error al escribir: " + e.getMessage());
			e.printStackTrace();
		}
	}

	//Este metodo guarda las entidades en un fichero xml
	public void GuardarEntidades(String directorio) {

		try {
			FileWriter salida = new FileWriter(new File(directorio, "util.xml"));
			salida.write("<?xml version =\"1.0\" encoding= \"UTF-8\" ?>\n");
			agent.GuardarAgente(salida);
			salida.close();
		} catch (Exception e) {
			System.err.println("Error al escribir: " + e.getMessage());
			e.printStackTrace();
		}
	}

	//Este metodo guarda las entidades en un fichero xml
	public void GuardarEntities(String directorio) {

		try {
			FileWriter salida = new FileWriter(new File(directorio, "entities.xml"));
			salida.write("<?xml version =\"1.0\" encoding= \"UTF-8\" ?>\n");
			agent.GuardarAgente2(salida);
			salida.close();
		} catch (Exception e) {
			System.err.println("Error al escribir: " + e.getMessage());
			e.printStackTrace();
		}
	}

	//copia un fichero del jar al directorio del proyecto
	public void CopiarFicheroMakefile(String directorio) {
		try{
			JarFile jar = new JarFile("tnt.jar");
			ZipEntry entry = jar.getEntry("Makefile.txt");
			File efile = new File(directorio, entry.getName());
			InputStream in = new BufferedInputStream(jar.getInputStream(entry));
			OutputStream out= new BufferedOutputStream(new FileOutputStream(efile));
			byte[] buffer = new byte[2048];
			for (;;){
				int nBytes = in.read(buffer);
				if (nBytes <= 0) break;
				out.write(buffer, 0, nBytes);
			}
			out.flush();
			out.close();
			in.close();
			jar.close();

		}catch(Exception e){
			e.printStackTrace();
		}

	}

	//copia un fichero del jar al directorio del proyecto rtload
	public void CopiarFicheroRTLoad(String directorio) {
		try{
			JarFile jar = new JarFile("tnt.jar");
			ZipEntry entry = jar.getEntry("rtload.txt");
			File efile = new File(directorio, entry.getName());
			InputStream in = new BufferedInputStream(jar.getInputStream(entry));
			OutputStream out= new BufferedOutputStream(new FileOutputStream(efile));
			byte[] buffer = new byte[2048];
			for (;;){
				int nBytes = in.read(buffer);
				if (nBytes <= 0) break;
				out.write(buffer, 0, nBytes);
			}
			out.flush();
			out.close();
			in.close();
			jar.close();

		}catch(Exception e){
			e.printStackTrace();
		}

	}
	
	//copia un fichero generico
	public void CopiarFichero(String directorio, String fichero) {
		try{
			JarFile jar = new JarFile("tnt.jar");
			ZipEntry entry = jar.getEntry(fichero);
			File efile = new File(directorio, entry.getName());
			InputStream in = new BufferedInputStream(jar.getInputStream(entry));
			OutputStream out= new BufferedOutputStream(new FileOutputStream(efile));
			byte[] buffer = new byte[2048];
			for (;;){
				int nBytes = in.read(buffer);
				if (nBytes <= 0) break;
				out.write(buffer, 0, nBytes);
			}
			out.flush();
			out.close();
			in.close();
			jar.close();

		}catch(Exception e){
			e.printStackTrace();
		}

	}
	
     public void CopiarFicheromain(String directorio){
		
		try{
			JarFile jar = new JarFile("tnt.jar");
			ZipEntry entry = jar.getEntry("main.c");
			File efile = new File(directorio, entry.getName());
			InputStream in = new BufferedInputStream(jar.getInputStream(entry));
			OutputStream out= new BufferedOutputStream(new FileOutputStream(efile));
			byte[] buffer = new byte[2048];
			for (;;){
				int nBytes = in.read(buffer);
				if (nBytes <= 0) break;
				out.write(buffer, 0, nBytes);
			}
			out.flush();
			out.close();
			in.close();
			jar.close();
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	//copiar un fichero
	public void Copiar(String directorio) {
		try {

			{

				try{
					FileWriter guardamos = new FileWriter(new File(directorioProyecto,"Makefile"));
				}catch(Exception e){
					System.err.println("Error al escribir: "+e.getMessage());
					e.printStackTrace();
				}



				// Crear objeto de entrada y salida
				String ruta = directorioActual + "/x.jar";
				System.err.println("Entro aqui");
				File inputFile = new File(ruta, "trozo.txt");
				System.err.println("salgo aqui"); 
				String nombre = "Makefile";
				File outputFile = new File(directorioProyecto, nombre);
				System.err.println("au");

				// crear el canal de entrada
				FileReader in = new FileReader(inputFile);
				System.err.println("au2");
				// crear el canal de salida
				FileWriter out = new FileWriter(outputFile);
				System.err.println("au3");    
				// Copia el contenido desde la entrada a la salida 
				int c;
				while ((c = in.read()) != -1)
					out.write(c);

				// Cerrar canales de entrada y salida
				in.close();
				out.close();

			}
		} 
		catch (Exception e) {
			System.err.println("Error al escribir: " + e.getMessage());
			e.printStackTrace();
		}

	}
	// Guardar el control del programa

	public void GuardarControl(String directorio, DefaultMutableTreeNode reg, DefaultMutableTreeNode focus, DefaultTreeModel model, JTree arbolProyectos) {

		try {
			FileWriter salida = new FileWriter(new File(directorio, "control.xml"));
			salida.write("<?xml version =\"1.0\" encoding= \"UTF-8\" ?>\n");
			controlador.GuardaControl(salida,reg,focus,model,arbolProyectos);
			salida.close();
		} catch (Exception e) {
			System.err.println("Error al escribir: " + e.getMessage());
			e.printStackTrace();
		}
	}

	// Guardar el xsd para la ontologia
	public void GuardarOntologia(String directorio) {

		try {
			FileWriter salida = new FileWriter(new File(directorio, "class.xsd"));
			salida.write("<?xml version =\"1.0\" encoding= \"UTF-8\" ?>\n");
			salida.write("<xs:schema  targetNameespace=\"http://schemas.example/kdm\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" xmlns:kdm=\"http://schemas.example/kdm\">\n");
			salida.write("<xs:annotation>\n");
			salida.write("<xs:documentation xml:lang=\"en\">\n");
			salida.write("<!-- Insert here a brief description about your example -->\n");
			salida.write("</xs:documentation>\n");
			salida.write("</xs:annotation>\n");
			salida.write("<!-- includes kdm constructs -->\n");
			salida.write("<xs:include schemaLocation=\"./kdm.xsd\"/>\n");
			// Salvo todas las clases en el fichero
			Enumeration cl= onto.clases.elements();
			while(cl.hasMoreElements()){
				Clase cla =(Clase)cl.nextElement();
				cla.GuardaClase(salida);
			}
			salida.write("</xs:schema>\n");
			salida.close();
		} catch (Exception e) {
			System.err.println("Error al escribir: " + e.getMessage());
			e.printStackTrace();
		}

	}

	// Guardar las clases en un fichero xml
	public void GuardarClases(String directorio) {

		try {
			FileWriter salida = new FileWriter(new File(directorio, "class.xml"));
			salida.write("<?xml version =\"1.0\" encoding= \"UTF-8\" ?>\n");
			salida.write("<tbn xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNameSpaceSchemaLocation=\"./class.xsd\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema-instance\">\n");
			Enumeration i = onto.instancias.elements();
			while(i.hasMoreElements()){
				Instancia insta=(Instancia)i.nextElement();
				String cl=insta.clase;
				Clase aux=new Clase();
				Clase ca=aux.BuscaClase(cl,onto);
				insta.GuardarInstancia(salida,ca.slots);

			}
			salida.write("</tbn>\n");
			salida.close();
		} catch (Exception e) {
			System.err.println("Error al escribir: " + e.getMessage());
			e.printStackTrace();
		}

	}
	// Dialog de salir
	public void GuardarSalir() {
		JDialog dialog = new JDialog(yo, " Save Project", true);
		JLabel etiqueta = new JLabel("Do you want to save the Project before closing?");

		Container contentPane = dialog.getContentPane();
		dialog.setBounds(yo.getLocationOnScreen().x + 100, yo
				.getLocationOnScreen().y + 100, 300, 150);

		// Botones: 
		// - Aceptar
		// - Cancelar

		JPanel principal = new JPanel();
		principal.add(etiqueta);
		JPanel panelbotones = new JPanel();
		JButton bAceptar = new JButton(" Yes ");
		JButton bCancel = new JButton(" No ");

		bAceptar.setRequestFocusEnabled(false);
		bAceptar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
						
						Prepararcarpetaguardar(directorioProyecto);
						GuardarEntidades(directorioProyecto);
						GuardarEntities(directorioProyecto);
						GuardarOntologia(directorioProyecto);
						GuardarClases(directorioProyecto);
						GuardarMetaClase(directorioProyecto);
						GuardarControl(directorioProyecto, reg, focus, model, arbolProyectos);
						CopiarFicheroMakefile(directorioProyecto);
						CopiarFicheroRTLoad(directorioProyecto);
						CopiarFicheromain(directorioProyecto);
						File file = new File(directorioProyecto,"Makefile.txt");
						File file2=new File(directorioProyecto,"Makefile");
						file.renameTo(file2);
						File file3 = new File(directorioProyecto,"rtload.txt");
						File file4=new File(directorioProyecto,"rtload");
						file3.renameTo(file4);
				dialog.dispose();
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

		contentPane.add(principal,BorderLayout.CENTER);
		contentPane.add(panelbotones, BorderLayout.SOUTH);
		dialog.show();

	}

	//dialog que se muestra al crear un nuevo KS o seleccionar uno antiguo
	public void ElegirNuevoAntiguo(Mks mik) {

		JDialog dialog = new JDialog(yo, " Choose Ks o Create Ks", true);
		JComboBox losks = new JComboBox();

		Container contentPane = dialog.getContentPane();
		dialog.setBounds(yo.getLocationOnScreen().x + 100, yo
				.getLocationOnScreen().y + 100, 300, 150);

		// Seleccionar las opciones
		// - del ComboBox->Ks existentes. Si, Y
		// - el boton de Nuevo Ks. No, N
		// - CANCEL entonces. C
		// CODIGO COMBOBOX
		JPanel principal = new JPanel();
		Enumeration a = agent.ks.elements();
		while (a.hasMoreElements()) {
			Ks elemento = (Ks) a.nextElement();
			String nom = elemento.nombre;
			losks.addItem(nom);
		}

		JPanel combo = new JPanel();
		combo.setBorder(BorderFactory.createTitledBorder("Ks"));
		combo.add(losks);
		JButton bnuevo = new JButton(" New Ks ");
		JPanel panelbotones = new JPanel();
		JButton bAceptar = new JButton("Accept ");
		JButton bCancel = new JButton(" Cancel ");

		bAceptar.setRequestFocusEnabled(false);
		bAceptar.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {

						String kas = (String) losks.getSelectedItem();
						// With no KS to choose, the dialog stays open for New Ks or Cancel.
						if (kas == null) return;
						Ks auxiliar=new Ks();
						auxiliar.nombre=kas;
						PreguntarNivel(mik, auxiliar);
						dialog.dispose();
					}
				});

		bCancel.setRequestFocusEnabled(false);
		bCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		
		//Ejecutamos el dialo de creacion de nuevo KS
		bnuevo.setRequestFocusEnabled(false);
		// Picks a name the same way bks2 does, writes the stub and adds the KS to the agent and
		// the tree, but attaches it to no in-agent. The modal level dialog opens before this one
		// is disposed.
		bnuevo.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				int cont = 0; //Numero cont
				Ks ina = new Ks();
				String auxi = "ks" + cont;
				Ks compruebo = new Ks();//la utilizo para comprobar
				Ks comprobar = compruebo.Buscaks(auxi, agent);
				while (comprobar != null) {
					cont++;
					auxi = "ks" + cont;
					comprobar = compruebo.Buscaks(auxi, agent); //comprobamos si exhiste con este nombre
				}
				ina.nombre = auxi;
				ina.id = Integer.toString(cont);
				ina.wcet="0";
				//CREAMOS EL FICHERO KS
				String nombrefichero=auxi+".c";
				ina.codefile=nombrefichero;

				try {
					FileWriter guardamos = new FileWriter(new File(directorioKs,nombrefichero));
					guardamos.write("void " + auxi + "(void) {" + "\n");
					guardamos.write("\n");
					guardamos.write("}");
					guardamos.close();
				} catch (Exception ex) {
					System.err.println("Error al escribir: " + ex.getMessage());
					ex.printStackTrace();
				}
				agent.ks.add(ina);
				//Añadir el Ks criado
				int hijose = 0;
				hijose = kes.getChildCount();
				DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(auxi);
				model.insertNodeInto(nuevo, kes, hijose);
				TreeNode[] nodes = model.getPathToRoot(nuevo);
				TreePath path = new TreePath(nodes);
				arbolProyectos.scrollPathToVisible(path);
				//Añadir el level
				PreguntarNivel(mik,ina);
				dialog.dispose();
			}
		}); 
		
		panelbotones.add(bAceptar);
		panelbotones.add(bCancel);
		panelbotones.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JPanel boton2 = new JPanel();
		boton2.add(bnuevo);
		boton2.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		principal.add(combo);
		principal.add(boton2);

		contentPane.add(principal, BorderLayout.CENTER);
		contentPane.add(panelbotones, BorderLayout.SOUTH);
		dialog.show();

	}
	/**
	 * The combo items are numbered by position, not taken from the level ids. For example, three
	 * levels give Level0, Level1 and Level2, and choosing Level1 adds the KS name to the second
	 * level's elementos.
	 */
	public void PreguntarNivel(Mks mis,Ks kas){
		JDialog dialog = new JDialog(yo, " Choose Level", true);
		JComboBox loslevel = new JComboBox();

		Container contentPane = dialog.getContentPane();
		dialog.setBounds(yo.getLocationOnScreen().x + 100, yo
				.getLocationOnScreen().y + 100, 300, 150);

		// CODIGO COMBOBOX
		Enumeration a = mis.level.elements();
		int cont=0;
		while (a.hasMoreElements()) {
			a.nextElement();
			String nom = "Level"+cont;
			loslevel.addItem(nom);
			cont++;
		}

		JPanel combo = new JPanel();
		combo.setBorder(BorderFactory.createTitledBorder("Levels"));
		combo.add(loslevel);
		JPanel panelbotones = new JPanel();
		JButton bAceptar = new JButton("Accept ");
		JButton bCancel = new JButton(" Cancel ");
		final Ks au=kas;
		bAceptar.setRequestFocusEnabled(false);
		bAceptar.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {

						// With no levels the list is empty and the loop never runs, so nothing is
						// added, but the MKS tab is still redrawn.
						String kas = (String) loslevel.getSelectedItem();
						Enumeration b=mis.level.elements();
						int conta=0;
						String kaese=au.nombre;
						while(b.hasMoreElements()){
							Level elemento2 = (Level)b.nextElement();
							String nombra= "Level"+conta;
							if (kas.equals(nombra)){
								elemento2.elementos.add(kaese);
							}
							conta++;
						}
						Pintar pinto = new Pintar();
						JPanel pin = new JPanel();
						pin.setLayout(new GridLayout(1, 1));

						pinto.Pintarmks(pin, mis);
						//Comprobar si ya estaba y borralo
						int repetido = comprobarSolapa("MKS: "+mis.nombre);
						if (repetido != -1) {
							solapas.remove(repetido);
						}
						// Después añadirlo
						solapas.addTab("MKS: "+mis.nombre,
								pin);
						int contador = solapas.getTabCount();
						solapas.setSelectedIndex(contador - 1);
						dialog.dispose();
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
		contentPane.add(combo, BorderLayout.NORTH);

		contentPane.add(panelbotones, BorderLayout.SOUTH);
		dialog.show();
		
	
		
	}

	//elegir perception o cognition
	public void ElegirPercepcionCognicion() {
		JDialog dialog = new JDialog(yo, " Choose Perception or Cognition", true);
		Container contentPane = dialog.getContentPane();
		dialog.setBounds(yo.getLocationOnScreen().x + 100, yo
				.getLocationOnScreen().y + 100, 300, 150);

		JPanel panelbotones = new JPanel();
		JButton perce = new JButton(" Perception ");
		JButton cogni = new JButton(" Cognition ");
		JButton bCancel = new JButton(" Cancel ");
		perce.setRequestFocusEnabled(false);
		perce.addActionListener(new ActionListener() { //Añadiendo los botones

			public void actionPerformed(ActionEvent e) {
				Inagent auxiliar = new Inagent();// para buscar
				Inagent encontrar = auxiliar.Buscaina(elementopintado, agent);
				int cont = 0; //Numero cont
				Mks ina = new Mks();
				String auxi = "mks" + cont;
				Mks compruebo = new Mks();//la utilizo para comprobar
				Mks comprobar = compruebo.Buscamks(auxi, agent);
				while (comprobar != null) {
					cont++;
					auxi = "mks" + cont;
					comprobar = compruebo.Buscamks(auxi, agent); //comprobamos si exhiste con este nombre
				}
				ina.nombre = auxi;
				ina.id = Integer.toString(cont);
				ina.type="Mandatory";
				ina.metodo="Refinement";
				Level nivel = new Level();
				nivel.id="Level0";
				nivel.calidad="0";
				ina.level.add(nivel);
				encontrar.percepcion.add(ina);
				// The MKS also goes into the agent's own list so that later name searches count it
				// as taken.
				agent.mks.add(ina);

				Pintar pinto = new Pintar();
				JPanel pin = new JPanel();
				pin.setLayout(new GridLayout(1, 1));

				pinto.Pintarinagent(pin, encontrar);
				//Comprobar si ya estaba y borralo
				int repetido = comprobarSolapa("Inagent: "+encontrar.nombre);
				if (repetido != -1) {
					solapas.remove(repetido);
				}
				// Después añadirlo
				solapas.addTab(
						"Inagent: "+encontrar.nombre,
						pin);
				int contador = solapas.getTabCount();
				solapas.setSelectedIndex(contador - 1);
				// Añadirlo al mks
				int hijose = 0;
				hijose = mes.getChildCount();
				DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(auxi);
				model.insertNodeInto(nuevo, mes, hijose);
				TreeNode[] nodes = model.getPathToRoot(nuevo);
				TreePath path = new TreePath(nodes);
				arbolProyectos.scrollPathToVisible(path);
				dialog.dispose();
			}
		});
		cogni.setRequestFocusEnabled(false);
		cogni.addActionListener(new ActionListener() { //Añadiendo los botones

					public void actionPerformed(ActionEvent e) {
						Inagent auxiliar = new Inagent();// para buscar
						Inagent encontrar = auxiliar.Buscaina(elementopintado, agent);
						int cont = 0; //Numero cont
						Mks ina = new Mks();
						String auxi = "mks" + cont;
						Mks compruebo = new Mks();//la utilizo para comprobar
						Mks comprobar = compruebo.Buscamks(auxi, agent);
						while (comprobar != null) {
							cont++;
							auxi = "mks" + cont;
							comprobar = compruebo.Buscamks(auxi, agent); //comprobamos si exhiste con este nombre
						}
						ina.nombre = auxi;
						ina.id = Integer.toString(cont);
						ina.type="Mandatory";
						ina.metodo="Refinement";
						Level nivel = new Level();
						nivel.id="Level0";
						nivel.calidad="0";
						ina.level.add(nivel);
						encontrar.cognition.add(ina);
						agent.mks.add(ina);

						Pintar pinto = new Pintar();
						JPanel pin = new JPanel();
						pin.setLayout(new GridLayout(1, 1));

						pinto.Pintarinagent(pin, encontrar);
						//Comprobar si ya estaba y borralo
						int repetido = comprobarSolapa("Inagent: "+encontrar.nombre);
						if (repetido != -1) {
							solapas.remove(repetido);
						}
						// Después añadirlo
						solapas.addTab(
								"Inagent: "+encontrar.nombre,
								pin);
						int contador = solapas.getTabCount();
						solapas.setSelectedIndex(contador - 1);
						// Añadirlo al mks
						int hijose = 0;
						hijose = mes.getChildCount();
						DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(auxi);
						model.insertNodeInto(nuevo, mes, hijose);
						TreeNode[] nodes = model.getPathToRoot(nuevo);
						TreePath path = new TreePath(nodes);
						arbolProyectos.scrollPathToVisible(path);
						dialog.dispose();
					}
				});

		bCancel.setRequestFocusEnabled(false);
		bCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		panelbotones.add(perce);
		panelbotones.add(cogni);
		JPanel panel2 = new JPanel();
		panel2.add(bCancel);
		panelbotones.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		contentPane.add(panelbotones, BorderLayout.CENTER);
		contentPane.add(panel2, BorderLayout.SOUTH);
		dialog.show();
	}

	//Añado un mks nuevo a inagent
	public void addmksainagent(String compra) {
		JDialog dialog = new JDialog(yo, " Choose Percepcion o Cognition", true);
		Container contentPane = dialog.getContentPane();
		dialog.setBounds(yo.getLocationOnScreen().x + 100, yo
				.getLocationOnScreen().y + 100, 300, 150);

		JPanel panelbotones = new JPanel();
		JButton perce = new JButton(" Percepcion ");
		JButton cogni = new JButton(" Cognicion ");
		JButton bCancel = new JButton(" Cancel ");
		perce.setRequestFocusEnabled(false);
		perce.addActionListener(new ActionListener() { //Añadiendo los botones

            public void actionPerformed(ActionEvent e) {
					Inagent auxiliar = new Inagent();// para buscar
					Inagent encontrar = auxiliar.Buscaina(elementopintado, agent);
					Mks compruebo = new Mks();//la utilizo para comprobar
					Mks ina = compruebo.Buscamks(compra,agent);
					encontrar.percepcion.add(ina);
					Pintar pinto = new Pintar();
					JPanel pin = new JPanel();
					pin.setLayout(new GridLayout(1, 1));
					pinto.Pintarinagent(pin, encontrar);
					//Comprobar si ya estaba y borralo
					int repetido = comprobarSolapa("Inagent: "+encontrar.nombre);
					if (repetido != -1) {
						solapas.remove(repetido);
					}
					// Después añadirlo
					solapas.addTab(
							"Inagent: "+encontrar.nombre,
							pin);
					int contador = solapas.getTabCount();
					solapas.setSelectedIndex(contador - 1);
				dialog.dispose();
			}
		});
		cogni.setRequestFocusEnabled(false);
		cogni.addActionListener(new ActionListener() { //Añadiendo los botones

			public void actionPerformed(ActionEvent e) {
				Inagent auxiliar = new Inagent();// para buscar
				Inagent encontrar = auxiliar.Buscaina(elementopintado, agent);
				Mks compruebo = new Mks();//la utilizo para comprobar
				Mks ina = compruebo.Buscamks(compra,agent);
				encontrar.cognition.add(ina);
				Pintar pinto = new Pintar();
				JPanel pin = new JPanel();
				pin.setLayout(new GridLayout(1, 1));
				pinto.Pintarinagent(pin, encontrar);
				//Comprobar si ya estaba y borralo
				int repetido = comprobarSolapa("Inagent: "+encontrar.nombre);
				if (repetido != -1) {
					solapas.remove(repetido);
				}
				// Después añadirlo
				solapas.addTab(
						"Inagent: "+encontrar.nombre,
						pin);
				int contador = solapas.getTabCount();
				solapas.setSelectedIndex(contador - 1);
				dialog.dispose();
			}
		});

		bCancel.setRequestFocusEnabled(false);
		bCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		panelbotones.add(perce);
		panelbotones.add(cogni);
		JPanel panel2 = new JPanel();
		panel2.add(bCancel);
		panelbotones.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		contentPane.add(panelbotones, BorderLayout.CENTER);
		contentPane.add(panel2, BorderLayout.SOUTH);
		dialog.show();
	}

	//Añado un ks nuevo a inagent
	public void addksainagent(String compra) {
		Inagent auxiliar = new Inagent();// para buscar
		Inagent encontrar = auxiliar.Buscaina(elementopintado, agent);
		Ks compruebo = new Ks();//la utilizo para comprobar
		Ks ina = compruebo.Buscaks(compra,agent);
		encontrar.action.add(ina);
		Pintar pinto = new Pintar();
		JPanel pin = new JPanel();
		pin.setLayout(new GridLayout(1, 1));
		pinto.Pintarinagent(pin, encontrar);
		//Comprobar si ya estaba y borralo
		int repetido = comprobarSolapa("Inagent: "+encontrar.nombre);
		if (repetido != -1) {
			solapas.remove(repetido);
		}
		// Después añadirlo
		solapas.addTab(
				"Inagent: "+encontrar.nombre,
				pin);
		int contador = solapas.getTabCount();
		solapas.setSelectedIndex(contador - 1);
	}


	/**
	 * Searches the subtree in postorder, children before parents, and returns the first node equal
	 * to obj. The node class keeps Object equality, so this finds the very same node object.
	 */
	public DefaultMutableTreeNode BuscaNodoEnArbol(Object obj,DefaultMutableTreeNode rooot){
		Enumeration e = rooot.depthFirstEnumeration();
		while(e.hasMoreElements()){
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			if(node.equals(obj)) return node;
		}
		return null;	
	}


	/**
	 * Matches by displayed text. If two nodes show the same text, the one reached first in
	 * postorder wins, so a descendant is returned before its ancestor.
	 */
	public DefaultMutableTreeNode BuscaNodo2EnArbol(String obj,DefaultMutableTreeNode rooot){
		Enumeration e = rooot.depthFirstEnumeration();
		while(e.hasMoreElements()){
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
			if(node.toString().equals(obj)) return node;
		}
		return null;	
	}


	/**
	 * Removes matches of in from the in-agent list of each behaviour. The agent parameter hides
	 * the field.
	 */
	public void BorraInagentEnBehavior(Agente agent, Inagent in){
		//Buscando en los behavior
		Enumeration e = agent.behavior.elements();
		while (e.hasMoreElements()){
			Behavior be = (Behavior)e.nextElement();
			Enumeration a = be.inagent.elements();
			while(a.hasMoreElements()){
				Inagent ina = (Inagent)a.nextElement();
				if (ina.equals(in))
					be.inagent.remove(ina);
			}
		}
	}

	//añade al arbol un inagent
	public void addInagent() {
		Behavior auxiliar = new Behavior(); //para buscar
		Behavior encontrar = auxiliar.BuscaBehavior(elementopintado, agent);
		int cont = 0; //Numero cont
		Inagent ina = new Inagent();
		String auxi = "inagent" + cont;
		Inagent compruebo = new Inagent();//la utilizo para comprobar
		Inagent comprobar = compruebo.Buscaina(auxi, agent);
		while (comprobar != null) {
			cont++;
			auxi = "inagent" + cont;
			comprobar = compruebo.Buscaina(auxi, agent); //comprobamos si exhiste con este nombre
		}
		ina.nombre = auxi;
		ina.id = Integer.toString(cont);
		ina.importancia="0";
		ina.deadline="0";
		ina.periodo="0";
		encontrar.inagent.add(ina);
		Pintar pinto = new Pintar();
		JPanel pin = new JPanel();
		pin.setLayout(new GridLayout(1, 1));

		pinto.PintarBehavior(pin, encontrar);
		//Comprobar si ya estaba y borralo
		int repetido = comprobarSolapa("Behavior: "+encontrar.nombre);
		if (repetido != -1) {
			solapas.remove(repetido);
		}
		// Después añadirlo
		solapas.addTab(
				"Behavior: "+encontrar.nombre,
				pin);
		int contador = solapas.getTabCount();
		solapas.setSelectedIndex(contador - 1);
		// Añadirlo al arbol
		int hijose = 0;
		hijose = inas.getChildCount();
		DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(auxi);
		model.insertNodeInto(nuevo, inas, hijose);
		TreeNode[] nodes = model.getPathToRoot(nuevo);
		TreePath path = new TreePath(nodes);
		arbolProyectos.scrollPathToVisible(path);
		// The in-agent joins the agent's list only at the end, after the name search and the tree
		// update.
		agent.inagent.add(ina);

	}


	/**
	 * Removes matches of the MKS from the percepcion and cognition lists of every in-agent of the
	 * given agent.
	 */
	public void BorraMksenInagent(Agente agent, Mks in){
		//Buscando en los inagent
		Enumeration e = agent.inagent.elements();
		while (e.hasMoreElements()){
			Inagent be = (Inagent)e.nextElement();
			Enumeration a = be.percepcion.elements();
			while(a.hasMoreElements()){
				Mks ina = (Mks)a.nextElement();
				if (ina.equals(in))
					be.percepcion.remove(ina);
			}
			Enumeration c = be.cognition.elements();
			while(c.hasMoreElements()){
				Mks mis = (Mks)c.nextElement();
				if (mis.equals(in))
					be.cognition.remove(mis);
			}
		}
	}

	//repinta las solapas al borrar un objeto
	public void Repintarborrado(String carpeta,String valor,String situacion){
		// Only Behavior, In-agents and MKS close a tab, each by the prefix of its kind plus
		// compra. For editar, or any other situation, the method changes nothing.
		if (situacion.equals("borrar")){
			//borro un behavior
			if (carpeta.equals("Behavior")){
				String nom = "Behavior: "+compra;
				int contador = solapas.getTabCount();
				int continuar = 1;
				// The loop ends after the first removal, so shifting tab indexes never affect it.
				for (int i=0; i<contador && continuar ==1;i++){
					String nombre = solapas.getTitleAt(i);
					if (nombre.equals(nom)){
						solapas.removeTabAt(i);
						continuar = 0;
					}
				}
			}
			//borro un inagent
			else if (carpeta.equals("In-agents")){
				String nom = "Inagent: "+compra;
				int contador = solapas.getTabCount();
				int continuar = 1;
				//Borro el inagent
				for (int i=0; i<contador && continuar ==1;i++){
					String nombre = solapas.getTitleAt(i);
					if (nombre.equals(nom)){
						solapas.removeTabAt(i);
						continuar = 0;
					}
				}
				if (continuar == 1){
					//El inagent estaba en un behavior
					Enumeration ab = agent.behavior.elements();
					while (ab.hasMoreElements()){
						Behavior bei = (Behavior)ab.nextElement();
						Enumeration abc = bei.inagent.elements();
						while (abc.hasMoreElements()){
							abc.nextElement();
						}
					}
					contador = solapas.getTabCount();
					for (int i=0; i<contador && continuar ==1;i++){
						String nombre = solapas.getTitleAt(i);
					}
				}
			}
			//Borro un mks
			else if (carpeta.equals("MKS")){
				String nom = "MKS: "+compra;
				int contador = solapas.getTabCount();
				int continuar = 1;
				for (int i=0; i<contador && continuar ==1;i++){
					String nombre = solapas.getTitleAt(i);
					if (nombre.equals(nom)){
						solapas.removeTabAt(i);
						continuar = 0;
					}
				}
			}

		}


		//Caso de edicion
		else if(situacion.equals("editar")){

		}

	}

	/**
	 * Replaces every model object and the project tree with empty ones, empties all tabs and
	 * disables all drawing buttons. agentes, relaciones and the directory fields are kept.
	 */
	public void nuevoProyecto(){
		agent= new Agente();
		onto= new Ontologia();
		controlador = new Control();
		metaca=new MetaClase();
		rootProject = new DefaultMutableTreeNode("Project");
		model= new DefaultTreeModel(rootProject);
		// The new tree gets only the listener that Muestraproyecto adds, and it becomes the view
		// of the lower pane.
		arbolProyectos=new JTree(model);
		Muestraproyecto();
		model.reload();
		solapas.removeAll();
		bnew.setEnabled(false);
		bcaja.setEnabled(false);
		bflecha.setEnabled(false);
		bmks.setEnabled(false);
		bks.setEnabled(false);
		blevel.setEnabled(false);
		bmks2.setEnabled(false);
		bks2.setEnabled(false);
	}

	/**
	 * Cancelling ends the program. Otherwise it returns the chooser's directory joined by "/" to
	 * the selected file's name.
	 */
	String openFile(String extension) {
		int returnVal;
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new File(directorioActual));
		chooser.setDialogTitle("Open File");
		InsideFileFilter filter = new InsideFileFilter();
		filter.addExtension(extension);
		filter.setDescription("Fichero");
		chooser.setFileFilter(filter);
		returnVal = chooser.showOpenDialog(yo);
		if (returnVal == JFileChooser.CANCEL_OPTION) {
			System.exit(0);
		}

		directorioActual = chooser.getCurrentDirectory().getAbsolutePath();
		String pasarString = chooser.getCurrentDirectory().getAbsolutePath();
		String nombrefinal = chooser.getSelectedFile().getName();
		String total = pasarString + "/" + nombrefinal;
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			return total;
		}
		return null;
	}

	void saveFile(String extension) {
		new File("C:/java/superman").mkdir();

	}

	/**
	 * Uses an open dialog titled Save Project, and cancelling ends the program, even in Save As.
	 * The result joins the chooser's directory and the typed name, for example projects and demo
	 * give projects/demo, which callers then create as the project folder.
	 */
	String salvarproyecto(String extension) {
		int returnVal;
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new File(directorioActual));
		chooser.setDialogTitle("Save Project");
		InsideFileFilter filter = new InsideFileFilter();
		filter.addExtension(extension);
		filter.setDescription("Folder");
		chooser.setFileFilter(filter);
		returnVal = chooser.showOpenDialog(yo);
		if (returnVal == JFileChooser.CANCEL_OPTION) {
			System.exit(0);
		}

		// The next chooser starts from the full path of this one's directory.
		directorioActual = chooser.getCurrentDirectory().getAbsolutePath();
		String pasarString = chooser.getCurrentDirectory().getAbsolutePath();
		String nombrefinal = chooser.getSelectedFile().getName();
		String total = pasarString + "/" + nombrefinal;
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			return total;
		}
		return null;
	}
}
