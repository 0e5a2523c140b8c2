import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Adds a new element under the selected folder of the project tree. The path is read as root, then
 * the top folder (Entities, Ontology or Control), then a subfolder. An element is only added when
 * the selected node is that subfolder itself.
 */
class AgregarAccion extends AbstractAction
{
	private final Interfaz interfaz;

	AgregarAccion(Interfaz interfaz, String nombre)
	{
		super(nombre);
		this.interfaz = interfaz;
	}

	public void actionPerformed(ActionEvent e) {
		// Requires a selection with at least two path components; the root alone has no folder to
		// read.
		TreePath tp = interfaz.arbolProyectos.getSelectionPath();
		Vector direcciones = new Vector();
		int numero = tp.getPathCount();
		for (int i = 0; i < numero; i++)
			{
				String nombredireccion = tp.getPathComponent(i).toString();
				direcciones.add(nombredireccion);
			}
		// compra is the selected node's label. It decides whether the selection is a folder or an
		// item inside one.
		interfaz.compra = tp.getLastPathComponent().toString();
		DefaultMutableTreeNode nodocompra = (DefaultMutableTreeNode)tp.getLastPathComponent();
		interfaz.compra2 = interfaz.arbolProyectos.getLastSelectedPathComponent().toString();
		Enumeration a = direcciones.elements();
		// Skips the root, so comprobar holds the top-level folder, which is path component 1.
		String comprobar = (String)a.nextElement();
		comprobar = (String)a.nextElement();
		if (comprobar.equals("Entities"))
		{
			//comprobar que no esta el ultimo elemento seleccionado
			//nos habre el formulario para poner los datos del nuevo jode behavior ke kiero
			if (interfaz.compra.equals("Entities"))
			{
				// The top folder itself is selected. comprobar stays 'Entities', so none of the
				// branches below match.
				new Mensaje(interfaz.yo, "Error","Here cannot be added");
			}else{
				//seguimos comprobando si el siguiente apartado es el mismo que el compra
				comprobar = (String)a.nextElement();
			}
			//comprobar seria entources
			if (comprobar.equals("Behavior"))
			{
				// Only the 'Behavior' folder node accepts a new behavior. Selecting one of its
				// children shows the error instead.
				if (interfaz.compra.equals("Behavior"))
				{
					interfaz.behav = nodocompra;
					DefaultMutableTreeNode selectedNodeBehavior = (DefaultMutableTreeNode)interfaz.
					arbolProyectos.getLastSelectedPathComponent();
					int hijos = selectedNodeBehavior.getChildCount();
					Behavior behav = new Behavior();
					behav.newBehavior(interfaz.yo, interfaz.agent, selectedNodeBehavior, interfaz.model, hijos, interfaz.arbolProyectos);
					interfaz.agent.behavior.add(behav);
				}else{
					new Mensaje(interfaz.yo, "Error","Here cannot be added");
				}
			}else if (comprobar.equals("In-agents")){//fin de comprobar los datos que me puede haber metido
				if(interfaz.compra.equals("In-agents"))
				{
					interfaz.inas = nodocompra;
					DefaultMutableTreeNode selectedNodeinagent = (DefaultMutableTreeNode)interfaz.arbolProyectos.getLastSelectedPathComponent();
					int hijos = selectedNodeinagent.getChildCount();
					Inagent ina = new Inagent();
					ina.newinagent(interfaz.yo, interfaz.agent, selectedNodeinagent, interfaz.model, hijos, interfaz.arbolProyectos);
					interfaz.agent.inagent.add(ina);
				}else{
					new Mensaje(interfaz.yo, "Error","Here cannot be added");
				}
			}else if (comprobar.equals("MKS")){
				if(interfaz.compra.equals("MKS"))
				{
					interfaz.mes = nodocompra;
					DefaultMutableTreeNode selectedNodemks = (DefaultMutableTreeNode)interfaz.arbolProyectos.getLastSelectedPathComponent();
					int hijos = selectedNodemks.getChildCount();
					Mks mmk = new Mks();
					mmk.newmks(interfaz.yo, interfaz.agent, selectedNodemks, interfaz.model, hijos, interfaz.arbolProyectos);
					interfaz.agent.mks.add(mmk);
					//ahora crearemos un primer level
					Level nivel = new Level();
					// Every new MKS starts with exactly one level, whose id is 'Level0'.
					nivel.id = "Level0";
					mmk.level.add(nivel);
				}else{
					new Mensaje(interfaz.yo, "Error","Here cannot be added");
				}
			}else if (comprobar.equals("KS")){
				if(interfaz.compra.equals("KS"))
				{
					interfaz.kes = nodocompra;
					DefaultMutableTreeNode selectedNodeks = (DefaultMutableTreeNode)interfaz.arbolProyectos.getLastSelectedPathComponent();
					int hijos = selectedNodeks.getChildCount();
					Ks kmk = new Ks();
					// Unlike the other entities, KS creation also receives interfaz.directorioKs.
					kmk.newks(interfaz.yo, interfaz.agent, selectedNodeks, interfaz.model, hijos, interfaz.arbolProyectos,
					interfaz.directorioKs);
					interfaz.agent.ks.add(kmk);
				}else{
					new Mensaje(interfaz.yo, "Error","Here cannot be added");
				}
			}
		}else if (comprobar.equals("Ontology"))
		{//apartado de Ontology
			//comprobar que no esta el ultimo elemento seleccionado
			//lo que sea ke haya en el ontology me lo agregaria a el, emepzamo comprobando
			//si nos hemos equivocado
			if (interfaz.compra.equals("Ontology"))
			{
				// comprobar stays 'Ontology', so no subfolder branch below matches.
				new Mensaje(interfaz.yo, "Error","Here cannot be added");
			}else{
				//seguimos comprobando si el siguiente apartado es el mismo que el compra
				comprobar = (String)a.nextElement();
			}
			//comprobar seria Classes
			if (comprobar.equals("Classes"))
			{
				if (interfaz.compra.equals("Classes"))
				{
					interfaz.cla = nodocompra;
					DefaultMutableTreeNode selectedNodeBehavior = (DefaultMutableTreeNode)interfaz.arbolProyectos.getLastSelectedPathComponent();
					int hijos = selectedNodeBehavior.getChildCount();
					Clase clas = new Clase();
					clas.muestraclase(interfaz.yo, interfaz.agent, selectedNodeBehavior, interfaz.model, hijos, interfaz.arbolProyectos,
					interfaz.onto);
					if (clas != null)
					{
						interfaz.onto.clases.add(clas);
					}
				}else{
					new Mensaje(interfaz.yo, "Error","Here cannot be added");
				}
			}else if (comprobar.equals("Instances")){
				if (interfaz.compra.equals("Instances"))
				{
					interfaz.ins = nodocompra;
					DefaultMutableTreeNode selectedNodeBehavior = (DefaultMutableTreeNode)interfaz.arbolProyectos.getLastSelectedPathComponent();
					int hijos = selectedNodeBehavior.getChildCount();
					Instancia insta = new Instancia();
					insta.muestrainstancia(interfaz.yo,interfaz.onto, selectedNodeBehavior, interfaz.model, hijos, interfaz.arbolProyectos);
					// Instances with valido 0 are dropped. A valid one is stored both in the
					// ontology and in its class's instance list.
					if (insta.valido != 0)
					{
						interfaz.onto.instancias.add(insta);
						//antes que nada sabemos de que clase es así que dependiendo de ella
						String cl = insta.clase;
						Clase aux = new Clase();
						// BuscaClase is called on a fresh Clase only to reach the method; the
						// ontology passed in is what gets searched.
						Clase encontrada = aux.BuscaClase(cl, interfaz.onto);
						encontrada.instancias.add(insta);
					}
				}else{
					new Mensaje(interfaz.yo, "Error","Here cannot be added");
				}
			}
		}else if (comprobar.equals("Control")){
			//comprobar que no esta el ultimo elemento seleccionado
			//que me agregaria la informacion a por exampple rules
			if (interfaz.compra.equals("Control"))
			{
				// comprobar stays 'Control', so no subfolder branch below matches.
				new Mensaje(interfaz.yo, "Error","Here cannot be added");
			}else{
				//seguimos comprobando si el siguiente apartado es el mismo que el compra
				comprobar = (String)a.nextElement();
			}
			//comprobar seria Focus
			if (comprobar.equals("Focus")){
				if (interfaz.compra.equals("Focus"))
				{
					// Focus and rule entries go to interfaz.controlador, not to interfaz.agent.
					DefaultMutableTreeNode selectedNodefocos = (DefaultMutableTreeNode)interfaz.arbolProyectos.getLastSelectedPathComponent();
					int hijos = selectedNodefocos.getChildCount();
					Foco foc = new Foco();
					foc.newfoco(interfaz.yo, interfaz.controlador, selectedNodefocos, interfaz.model, hijos, interfaz.arbolProyectos);
					interfaz.controlador.atfocus.add(foc);
				}else{
					new Mensaje(interfaz.yo, "Error","Here cannot be added");
				}
			}else if (comprobar.equals("Rules")){
				if (interfaz.compra.equals("Rules"))
				{
					DefaultMutableTreeNode selectedNoderegla = (DefaultMutableTreeNode)interfaz.arbolProyectos.getLastSelectedPathComponent();
					int hijos = selectedNoderegla.getChildCount();
					Regla reg = new Regla();
					reg.newregla(interfaz.yo, interfaz.controlador, selectedNoderegla, interfaz.model, hijos, interfaz.arbolProyectos);
					interfaz.controlador.reglas.add(reg);
				}else{
					new Mensaje(interfaz.yo, "Error","Here cannot be added");
				}
			}else if (comprobar.equals("MetaClass")){
				if (interfaz.compra.equals("MetaClass"))
				{
					// MetaClass never accepts additions; the folder and its children get the same
					// error.
					new Mensaje(interfaz.yo, "Error","Here cannot be added");
				}else{
					new Mensaje(interfaz.yo, "Error","Here cannot be added");
				}
			}
		}
	}
}
