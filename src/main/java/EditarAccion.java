import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

/**
 * Opens the selected tree item for editing. Folder nodes, whether the top folder or its subfolder,
 * are rejected with an error. Items under Behavior, In-agents and MKS get a drawn editor tab. KS
 * items open their code file in an external editor.
 */
class EditarAccion extends AbstractAction
{
	private final Interfaz interfaz;

	EditarAccion(Interfaz interfaz, String nombre)
	{
		super(nombre);
		this.interfaz = interfaz;
	}

	public void actionPerformed(ActionEvent e) {
		//recogemos toda la dirección completa
		TreePath tp2 = interfaz.arbolProyectos.getSelectionPath();
		// Requires a selection with at least two path components, the same as AgregarAccion.
		Vector direcciones2 = new Vector();
		int numero2 = tp2.getPathCount();
		for (int i = 0; i < numero2; i++)
		{
			String nombredireccion2 = tp2.getPathComponent(i).toString();
			direcciones2.add(nombredireccion2);
		}
		interfaz.compra = tp2.getLastPathComponent().toString();
		interfaz.compra2 = interfaz.arbolProyectos.getLastSelectedPathComponent().toString();
		Enumeration a = direcciones2.elements();
		String comprobar2 = (String)a.nextElement();
		// Skips the root, leaving the top-level folder name in comprobar2.
		comprobar2 = (String)a.nextElement();
		if (comprobar2.equals("Entities"))
		{
			//comprobar que no esta el ultimo elemento seleccionado
			if (interfaz.compra.equals("Entities"))
			{
				// comprobar2 stays 'Entities' here, so none of the branches below match.
				new Mensaje(interfaz.yo, "Error","The folder 'Entities' cannot be edited");
			}else{
				//seguimos comprobando si el siguiente apartado es el mismo que el compra
				comprobar2 = (String)a.nextElement();
			}
			//comprobar 2 seria entources
			if (comprobar2.equals("Behavior"))
			{
				//comprobar que no esta el ultimo elemento seleccionado estoy en behavior hay que comprobar porque esta
				//mal escrito asi que me voy a fijar en la direccion compra
				if (interfaz.compra.equals("Behavior"))
				{
					new Mensaje(interfaz.yo, "Error","The folder 'Behavior' cannot be edited");
				}else{
					//seguimos comprobando si el siguiente apartado es el mismo que el compra
					comprobar2 = (String)a.nextElement();
					//como lo ke estoy editando es el ultimo nodo en compra tengo su valor, y lo ke me interesa es el value 
					Behavior editar = new Behavior();
					//buscamos el behavior que vamos a editar
					Behavior ahora = editar.BuscaBehavior(interfaz.compra, interfaz.agent);
					//y ahora pongo el editor para ponerme a editar ahora
					interfaz.estoypintandoahora = "Behavior";
					// The kind and element name set here are the same values SolapasMouseListener
					// sets when this tab is clicked later.
					interfaz.desabilitarbotones();
					// elementopintado holds the bare name; the tab title adds the 'Behavior: '
					// prefix to it.
					interfaz.elementopintado = interfaz.compra;
					//ahora vamos a intentar pintarlo
					Pintar pinto = new Pintar();
					JPanel pin = new JPanel();
					// A 1x1 grid makes the drawing fill the whole tab.
					pin.setLayout(new GridLayout(1,1));
					//lo pintamos en pin
					pinto.PintarBehavior(pin, ahora);
					//en que solapa lo pongo
					int repetido = interfaz.comprobarSolapa("Behavior: "+interfaz.elementopintado);
					// An open tab for the same element is closed first, so reopening replaces it
					// instead of adding a second tab.
					if (repetido != -1)
					{
						interfaz.solapas.remove(repetido);
					}
					// This title prefix must match the one SolapasMouseListener looks for;
					// otherwise clicking the tab restores nothing.
					interfaz.solapas.addTab("Behavior: "+interfaz.elementopintado, pin);
					int contador = interfaz.solapas.getTabCount();
					// addTab appends, so the new tab is the last one; with 3 tabs it gets index 2.
					interfaz.solapas.setSelectedIndex(contador - 1);
				}
			}else if (comprobar2.equals("In-agents")){
				if (interfaz.compra.equals("In-agents"))
				{
					new Mensaje(interfaz.yo, "Error","The folder 'In-agents' cannot be edited");
				}else{
					//seguimos comprobando si el siguiente apartado es el mismo que el compra
					comprobar2 = (String)a.nextElement();
					//como lo ke estoy editando es el ultimo nodo en compra tengo su valor, y lo ke me interesa es el value 
					System.err.println("tenemos que editar "+interfaz.compra);
					Inagent auxiliar = new Inagent();
					Inagent inage = auxiliar.Buscaina(interfaz.compra, interfaz.agent);
					//y ahora pongo el editor para ponerme a editar ahora
					interfaz.estoypintandoahora = "In-agents";
					interfaz.desabilitarbotones();
					interfaz.elementopintado = interfaz.compra;
					//ahora vamos a intentar pintarlo
					Pintar pinto = new Pintar();
					JPanel pin = new JPanel();
					pin.setLayout(new GridLayout(1,1));
					//lo pintamos en pin
					pinto.Pintarinagent(pin, inage);
					//en que solapa lo pongo
					int repetido = interfaz.comprobarSolapa("Inagent: "+interfaz.elementopintado);
					if (repetido != -1)
					{
						interfaz.solapas.remove(repetido);
					}
					// The tab prefix is 'Inagent: ' while the tree folder is 'In-agents'.
					// SolapasMouseListener expects this exact prefix.
					interfaz.solapas.addTab("Inagent: "+interfaz.elementopintado, pin);
					int contador = interfaz.solapas.getTabCount();
					interfaz.solapas.setSelectedIndex(contador - 1);
				}
			}else if (comprobar2.equals("MKS")){
				//comprobar que no esta el ultimo elemento seleccionado
				if (interfaz.compra.equals("MKS"))
				{
					new Mensaje(interfaz.yo, "Error","The folder 'MKS' cannot be edited");
				}else{
					//seguimos comprobando si el siguiente apartado es el mismo que el compra
					comprobar2 = (String)a.nextElement();
					//como lo ke estoy editando es el ultimo nodo en compra tengo su valor, y lo ke me interesa es el value 
					Mks auxiliar = new Mks();
					Mks eme = auxiliar.Buscamks(interfaz.compra, interfaz.agent);
					//y ahora pongo el editor para ponerme a editar ahora
					interfaz.estoypintandoahora = "Mks";
					// The state kind is 'Mks' while the tab and the tree use 'MKS'.
					interfaz.desabilitarbotones();
					interfaz.elementopintado = interfaz.compra;
					//ahora vamos a intentar pintarlo
					Pintar pinto = new Pintar();
					JPanel pin = new JPanel();
					pin.setLayout(new GridLayout(1,1));
					//lo pintamos en pin
					pinto.Pintarmks(pin, eme);
					//en que solapa lo pongo
					int repetido = interfaz.comprobarSolapa("MKS: "+interfaz.elementopintado);
					if (repetido != -1)
					{
						interfaz.solapas.remove(repetido);
					}
					interfaz.solapas.addTab("MKS: "+interfaz.elementopintado, pin);
					int contador = interfaz.solapas.getTabCount();
					interfaz.solapas.setSelectedIndex(contador - 1);
				}
			}else if (comprobar2.equals("KS")){
				//comprobar que no esta el ultimo elemento seleccionado 
				if (interfaz.compra.equals("KS"))
				{
					new Mensaje(interfaz.yo, "Error","The folder 'KS' cannot be edited");
				}else{
					//seguimos comprobando si el siguiente apartado es el mismo que el compra
					comprobar2 = (String)a.nextElement();
					//me busco el codefile owmame
					Ks auxili = new Ks();
					Ks kasas = auxili.Buscaks(interfaz.compra, interfaz.agent);
					//de la kaseja agarro la direccion del codefile
					String direccion = kasas.codefile;
					//y me la pongo para mostrarsela
					try{
						// The command is a plain concatenation, so interfaz.editor must end with a
						// separator such as a space: 'edit ' + 'src/a' gives 'edit src/a'.
						// Runtime.exec(String) splits on whitespace, so a path containing spaces
						// becomes several arguments.
						Runtime.getRuntime().exec(interfaz.editor+interfaz.directorioKs+"/"+direccion);
					}catch(IOException x) {
							new Mensaje(interfaz.yo, "Error", "The editor cannot be started");
						}
				}
			}
		}else if (comprobar2.equals("Ontology"))
		{//apartado de Ontology
			//comprobar que no esta el ultimo elemento seleccionado
			if (interfaz.compra.equals("Ontology"))
			{
				// comprobar2 stays 'Ontology', so no subfolder branch below matches.
				new Mensaje(interfaz.yo, "Error","The folder 'Ontology' cannot be edited");
			}else{
				//seguimos comprobando si el siguiente apartado es el mismo que el compra
				comprobar2 = (String)a.nextElement();
			}
			//comprobar2 seria Classes
			if (comprobar2.equals("Classes"))
			{
				//comprobar que no esta el ultimo elemento seleccionado 
				if (interfaz.compra.equals("Classes"))
				{
					new Mensaje(interfaz.yo, "Error","The folder 'Classes' cannot be edited");
				}else{
					//seguimos comprobando si el siguiente apartado es el mismo que el compra
					comprobar2 = (String)a.nextElement();
				}
			}else if (comprobar2.equals("Instances")){
				//comprobar que no esta el ultimo elemento seleccionado 
				if (interfaz.compra.equals("Instances"))
				{
					new Mensaje(interfaz.yo, "Error","The folder 'Instances' cannot be edited");
				}else{
					//seguimos comprobando si el siguiente apartado es el mismo que el compra
					comprobar2 = (String)a.nextElement();
				}
			}
		}else if (comprobar2.equals("Control")){
			//comprobar que no esta el ultimo elemento seleccionado
			if (interfaz.compra.equals("Control"))
			{
				// comprobar2 stays 'Control', so no subfolder branch below matches.
				new Mensaje(interfaz.yo, "Error","The folder 'Control' cannot be edited");
			}else{
				//seguimos comprobando si el siguiente apartado es el mismo que el compra
				comprobar2 = (String)a.nextElement();
			}
			//comprobar 2 seria Focus
			if (comprobar2.equals("Focus")){
				//comprobar que no esta el ultimo elemento seleccionado 
				if (interfaz.compra.equals("Focus"))
				{
					new Mensaje(interfaz.yo, "Error","The folder 'Focus' cannot be edited");
				}else{
					//seguimos comprobando si el siguiente apartado es el mismo que el compra
					comprobar2 = (String)a.nextElement();
				}
			//comprobar 2 seria rules
			}else if (comprobar2.equals("Rules")){
				//comprobar que no esta el ultimo elemento seleccionado 
				if (interfaz.compra.equals("Rules"))
				{
					new Mensaje(interfaz.yo, "Error","The folder 'Rules' cannot be edited");
				}else{
					//seguimos comprobando si el siguiente apartado es el mismo que el compra
					comprobar2 = (String)a.nextElement();
				}
			}else if (comprobar2.equals("MetaClass")){
				//comprobar que no esta el ultimo elemento seleccionado 
				if (interfaz.compra.equals("MetaClass"))
				{
					new Mensaje(interfaz.yo, "Error","The folder 'MetaClass' cannot be edited");
				}else{
					//seguimos comprobando si el siguiente apartado es el mismo que el compra
					comprobar2 = (String)a.nextElement();
				}
			}
		}
	}
}
