/*
 * Handles a request to add the node selected in the project tree to the diagram currently shown.
 * It copies the names of the nodes on the selection path into a vector and stores the selected
 * node's name in the shared Interfaz fields compra and compra2. It then walks the path from its
 * second node to find the category. Only three cases change the diagram: an In-agents leaf while a
 * Behavior is painted, and an MKS or KS leaf while In-agents is painted. Other selections show an
 * error dialog or do nothing.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

/**
 * Swing action whose menu text comes from the caller; it reads the selection and drawing state
 * from the Interfaz it is given.
 */
class AgregarElementoAction extends AbstractAction {
    private final Interfaz interfaz;

    AgregarElementoAction(Interfaz interfaz, String nombre) {
        super(nombre);
        this.interfaz = interfaz;
    }

    public void actionPerformed(ActionEvent e) {
        TreePath tp= interfaz.arbolProyectos.getSelectionPath();
        // Obtener el camino del elemento seleccionado
        Vector direcciones = new Vector();
        // Every node from the root to the selected node is copied, so the enumeration below can
        // step through the categories level by level.
        int numero = tp.getPathCount();
        
        // Construir el camino completo del nodo en el árbol
        for (int i = 0; i < numero; i++) {
            String nombredireccion = tp.getPathComponent(i).toString();
            direcciones.add(nombredireccion);
        }
        
        // compra is the text of the selected leaf; compra2 reads the same node through the tree's
        // last selected component.
        interfaz.compra = tp.getLastPathComponent().toString();
        interfaz.compra2 = interfaz.arbolProyectos.getLastSelectedPathComponent().toString();
        Enumeration enumeracion = direcciones.elements();
        // Saltar el primer elemento (raíz del proyecto)
        String comprobar = (String) enumeracion.nextElement();
        // The second node is the top-level category, for example "Entities" in the path
        // root/Entities/In-agents/x, so the selection must be at least two levels deep.
        comprobar = (String) enumeracion.nextElement();
        
        // Verificar si es un elemento de Entities
        if (comprobar.equals("Entities")) {
            // Selecting the category node itself is rejected. Then comprobar stays "Entities", so
            // none of the sub-branches below match.
            if (interfaz.compra.equals("Entities")) {
                new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram" 
                );
            } else {
                // Advances to the third node, the subcategory such as In-agents, MKS or KS.
                comprobar = (String) enumeracion.nextElement();
            }
            
            // Verificar si es un elemento de Behavior
            if (comprobar.equals("Behavior")) {
                if (interfaz.compra.equals("Behavior")) {
                    new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram" );
                } else {
                    comprobar = (String) enumeracion.nextElement();
                    // Behavior leaves are always rejected, even after the path is advanced.
                    new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram" );
                }
            }
            // Verificar si es un elemento de In-agents
            else if (comprobar.equals("In-agents")) {
                if (interfaz.compra.equals("In-agents")) {
                    new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram");
                } else {
                    comprobar = (String) enumeracion.nextElement();
                    // estoypintandoahora names the kind of diagram on screen; an in-agent can only
                    // be linked into a behavior diagram.
                    if (interfaz.estoypintandoahora.equals("Behavior")) {
                        // Buscar el comportamiento
                        Behavior auxiliar = new Behavior();
                        // elementopintado holds the name of the behavior being drawn, and it is
                        // looked up in interfaz.agent.
                        Behavior encontrar = auxiliar.BuscaBehavior(interfaz.elementopintado, interfaz.agent);
                        
                        // Buscar la ina 
                        Inagent compruebo = new Inagent();
                        Inagent ina = compruebo.Buscaina(interfaz.compra, interfaz.agent);
                        //enlazo ina
                        encontrar.inagent.add(ina);
                        // Pintar
                        Pintar pinto = new Pintar();
                        JPanel pin = new JPanel();
                        pin.setLayout(new GridLayout(1, 1));
                        // The behavior, now holding the linked in-agent, is drawn into a new
                        // single-cell panel.
                        pinto.PintarBehavior(pin, encontrar);
                        
                        // Actualizar pestañas
                        int repetido = interfaz.comprobarSolapa("Behavior: " + interfaz.elementopintado);
                        if (repetido != -1) {
                            interfaz.solapas.remove(repetido);
                        }
                        interfaz.solapas.addTab("Behavior: " + interfaz.elementopintado, pin);
                        int contador = interfaz.solapas.getTabCount();
                        // addTab appends at the end, so index count − 1 selects the tab just
                        // added.
                        interfaz.solapas.setSelectedIndex(contador - 1);
                    } else {
                        new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram" );
                    }
                }
            }
            // Verificar si es un elemento de MKS
            else if (comprobar.equals("MKS")) {
                if (interfaz.compra.equals("MKS")) {
                    new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram" );
                } else {
                    comprobar = (String) enumeracion.nextElement();
                    if (interfaz.estoypintandoahora.equals("In-agents")) {
                        // The MKS name goes to Interfaz, which attaches it to the in-agent on
                        // screen.
                        interfaz.addmksainagent(interfaz.compra);
                    } else {
                        new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram" );
                    }
                }
            }
            // Verificar si es un elemento de KS
            else if (comprobar.equals("KS")) {
                if (interfaz.compra.equals("KS")) {
                    new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram" );
                } else {
                    comprobar = (String) enumeracion.nextElement();
                    if (interfaz.estoypintandoahora.equals("In-agents")) {
                        // KS leaves follow the same rule as MKS leaves: they are accepted only
                        // while an in-agent diagram is shown.
                        interfaz.addksainagent(interfaz.compra);
                    } else {
                        new Mensaje( interfaz.yo, "Error", "This element cannot be added to the diagram" );
                    }
                }
            }
        }
        // Verificar si es un elemento de Ontology
        else if (comprobar.equals("Ontology")) {
            // The Ontology branch only walks the path, and it changes nothing unless a category
            // node itself is selected, in which case it shows an error.
            if (interfaz.compra.equals("Ontology")) {
                new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram" );
            } else {
                comprobar = (String) enumeracion.nextElement();
            }
            
            if (comprobar.equals("Classes")) {
                if (interfaz.compra.equals("Classes")) {
                    new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram" );
                } else {
                    comprobar = (String) enumeracion.nextElement();
                }
            } else if (comprobar.equals("Instances")) {
                if (interfaz.compra.equals("Instances")) {
                    new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram");
                } else {
                    comprobar = (String) enumeracion.nextElement();
                }
            }
        }
        // Verificar si es un elemento de Control
        else if (comprobar.equals("Control")) {
            // Control works like Ontology: it checks Focus, Rules and MetaClass only to reject
            // selecting those category nodes.
            if (interfaz.compra.equals("Control")) {
                new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram");
            } else {
                comprobar = (String) enumeracion.nextElement();
            }
            
            if (comprobar.equals("Focus")) {
                if (interfaz.compra.equals("Focus")) {
                    new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram");
                } else {
                    comprobar = (String) enumeracion.nextElement();
                }
            } else if (comprobar.equals("Rules")) {
                if (interfaz.compra.equals("Rules")) {
                    new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram");
                } else {
                    comprobar = (String) enumeracion.nextElement();
                }
            } else if (comprobar.equals("MetaClass")) {
                if (interfaz.compra.equals("MetaClass")) {
                    new Mensaje(interfaz.yo, "Error", "This element cannot be added to the diagram" );
                } else {
                    comprobar = (String) enumeracion.nextElement();
                }
            }
        }
    }
}
