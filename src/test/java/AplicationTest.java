/*
 * Checks the main window right after a new project is created: its title, the KS code folder
 * inside the project folder, the visible tree panes and drawing area, and that no behavior exists
 * yet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Sesion starts the program as Aplication.main does and answers Create New Project. */
public class AplicationTest extends Sesion {

	@Test
	public void createNewProjectOpensTheMainWindowOnTheNewFolder() {
		assertEquals("Inside + : The New Toolkit (version 1.0)", interfaz.getTitle());
		assertTrue(new File(carpeta, "KS").isDirectory());
		assertEquals(carpeta.getPath() + "/KS", interfaz.directorioKs);
		assertTrue(interfaz.panelarriba.isShowing() && interfaz.panelabajo.getHeight() > 100);
		assertTrue(interfaz.solapas.isShowing() && interfaz.BarraBehavior.isShowing());
		// Adding the two counts lets one assertion require both the model's behavior list and the
		// Behavior tree folder to be empty.
		assertEquals(0, interfaz.agent.behavior.size() + interfaz.behav.getChildCount());
	}
}
