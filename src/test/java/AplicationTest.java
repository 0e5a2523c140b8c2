import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AplicationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void createNewProjectOpensMainWindow() throws Exception {
		File carpeta = new File(tmp.getRoot(), "nuevo");
		Interfaz interfaz = Usuario.arrancar(carpeta);
		assertEquals("Inside + : The New Toolkit (version 1.0)", interfaz.getTitle());
		assertTrue(new File(carpeta, "KS").isDirectory());
		assertEquals(carpeta.getPath() + "/KS", interfaz.directorioKs);
		assertTrue(interfaz.panelarriba.isShowing() && interfaz.panelabajo.getHeight() > 100);
		assertTrue(interfaz.solapas.isShowing() && interfaz.BarraBehavior.isShowing());
		interfaz.dispose();
	}
}
