import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

class SolapasMouseListener extends MouseAdapter
{
	private final Interfaz interfaz;

	SolapasMouseListener(Interfaz interfaz)
	{
		this.interfaz = interfaz;
	}

	/**
	 * Restores the editor state for the clicked tab by matching its title against each element
	 * list, using the same prefixes EditarAccion gives tab titles.
	 */
	public void mouseClicked(MouseEvent e) {
		//se captura la solapa que esta seleccionada
		//cogemos el nombre de la solapa seleccionada y lo buscamos
		int activo = interfaz.solapas.getSelectedIndex();
		// -1 means no tab is selected, so nothing changes.
		if (activo != -1)
		{
			String nombresolapa = interfaz.solapas.getTitleAt(activo);
			//buscamos dicha solapa y la dejamos preparada para editarla en el editor
			Behavior be;
			//primero buscamos entre los behavior
			Enumeration a = interfaz.agent.behavior.elements();
			while (a.hasMoreElements())
			{
				be = (Behavior)a.nextElement();
				String nombremos = "Behavior: "+be.nombre;
				// If two elements share a name, the last one in the list wins.
				if (nombremos.equals(nombresolapa))
				{
					// The state names ('Behavior', 'In-agents', 'Mks') differ from the tab
					// prefixes.
					interfaz.estoypintandoahora = "Behavior";
					interfaz.desabilitarbotones();
					interfaz.elementopintado = be.nombre;
				}
			}
			Inagent inagente;
			Enumeration b = interfaz.agent.inagent.elements();
			while (b.hasMoreElements())
			{
				inagente = (Inagent)b.nextElement();
				String nombremos = "Inagent: "+inagente.nombre;
				if (nombremos.equals(nombresolapa))
				{
					interfaz.estoypintandoahora = "In-agents";
					interfaz.desabilitarbotones();
					interfaz.elementopintado = inagente.nombre;
				}
			}
			Mks emekaese;
			Enumeration c = interfaz.agent.mks.elements();
			while (c.hasMoreElements())
			{
				emekaese = (Mks)c.nextElement();
				String nombremos = "MKS: "+emekaese.nombre;
				if (nombremos.equals(nombresolapa))
				{
					interfaz.estoypintandoahora = "Mks";
					interfaz.desabilitarbotones();
					interfaz.elementopintado = emekaese.nombre;
				}
			}
		}
	}
}
