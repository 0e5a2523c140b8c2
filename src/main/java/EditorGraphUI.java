import org.jgraph.plaf.basic.BasicGraphUI;

import java.awt.event.MouseEvent;

public class EditorGraphUI extends BasicGraphUI {
	
	// Overrides superclass; only reports the touched cell, editing is never started
	protected boolean startEditing (Object cell, MouseEvent event) {
	String variable = graph.convertValueToString(cell);
	//variable es la variable de la celda que he tocado
	System.err.println("LA CELDA Q HE TOCADO ES "+variable);
	  return false; // CELL EDITING DISABLED
	}
}
