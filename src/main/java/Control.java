/*
 * Holds a project's attention foci and rules, reads them from the child nodes of a DOM element,
 * and writes them back as one <control> XML block. Before writing, GuardaControl makes sure some
 * rule has a CON_PERIOD event. If none does, it creates rule "rulecond" and focus "Focus_Cond",
 * adds them to reglas and atfocus, and shows them as new tree nodes. Each focus is then written
 * with the whole rule list, followed by the rules that have an instancia or a CON_PERIOD event.
 */
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Control {
	Vector atfocus = new Vector();
	/**
	 * Holds Regla objects. Foco dialogs add to this same Vector, and each focus refers to these
	 * rules only by nombre.
	 */
	Vector reglas = new Vector();

	Vector mclases = new Vector();

	public Control() {

	}

	public void GuardaControl(FileWriter salida,DefaultMutableTreeNode nodoreg,DefaultMutableTreeNode nodofoc, DefaultTreeModel model,JTree arbolProyectos) {
		try {
			
			// With an empty list encontrado stays 0 and the condition rule is added. Once it has
			// been added, later saves find it and add nothing.
			Enumeration a = reglas.elements();
			int encontrado = 0;
			while (a.hasMoreElements()) {
				Regla re = (Regla)a.nextElement();
				String noms = re.eventu.tipo;
				if (noms != null){
					if (noms.equals("CON_PERIOD")){
						encontrado = 1;
					}
				}
			}
			
			if (encontrado == 0){
				Foco fo = new Foco();
				fo.nombre = "Focus_Cond"; // se debe identificar con el nombre
				fo.activo = "yes";
				Regla ru = new Regla();
				ru.id = "rulecond";
				ru.nombre = "rulecond";
				ru.numero = "0";
				ru.eventu.tipo = "CON_PERIOD";
												
				ru.eventu.slote = " ";
				ru.action.add("Trigger_Optional 1.0");
				
				reglas.add(ru);
				// The focus stores only the rule's name, which GuardarFoco resolves against reglas
				// when writing.
				fo.mreglas.add(ru.nombre);
				fo.id = "Focus_Cond";
				atfocus.add(fo);
				
				DefaultMutableTreeNode  nuevo = new DefaultMutableTreeNode(ru.nombre);
				// Inserting at the current child count appends the node as the last child.
				int hijos = nodoreg.getChildCount();
				model.insertNodeInto(nuevo,nodoreg,hijos);
				TreeNode[] nodes = model.getPathToRoot(nuevo);
				TreePath path = new TreePath (nodes);
				arbolProyectos.scrollPathToVisible(path);
				
				DefaultMutableTreeNode  nuevo2 = new DefaultMutableTreeNode(fo.nombre);
				int hijos2 = nodofoc.getChildCount();
				model.insertNodeInto(nuevo2,nodofoc,hijos2);
				TreeNode[] nodes2 = model.getPathToRoot(nuevo2);
				TreePath path2 = new TreePath (nodes2);
				arbolProyectos.scrollPathToVisible(path2);
			}			
			
			
			salida.write("<control>\n");
			Enumeration f = atfocus.elements();
			Foco foc = new Foco();
			while (f.hasMoreElements()){
				foc = (Foco)f.nextElement();
				foc.GuardarFoco(salida,reglas);
			}
			
			Enumeration r = reglas.elements();
			while (r.hasMoreElements()) {
				Regla reg = (Regla)r.nextElement();
				// This is the same filter GuardarFoco applies, so every rule a focus references is
				// also written here.
				if (reg.instancia != null){
					reg.GuardarRegla(salida);
				}else if (reg.eventu.tipo!=null && reg.eventu.tipo.equals("CON_PERIOD")){
					reg.GuardarRegla(salida);
				}
			}
						
			salida.write("</control>\n");
		}		
		
		catch (Exception e) {
			System.err.println("Error al escribir: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Appends to atfocus and reglas in document order, so loading twice duplicates entries. Tags
	 * other than atfocus and mrule are skipped.
	 */
	public void cargarControl(NodeList children) {
		for (int i = 0; i < children.getLength(); i++){
			Node child = children.item(i);
			if(child instanceof Element) {
				Element childElement = (Element) child;
							
				if (childElement.getTagName().equals("atfocus")) {
					Foco foc = new Foco();
					foc.cargarFoco(childElement);
					atfocus.add(foc);
				}else if (childElement.getTagName().equals("mrule")) {
					Regla reg = new Regla();
					reg.cargarRegla(childElement);
					reglas.add(reg);
				}				
			}
		}
	}
}
