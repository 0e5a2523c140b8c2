/*
 * Handles a dialog button that links a chosen MKS to the in-agent currently painted, then redraws
 * that in-agent's tab and closes the dialog. Both objects are found by name in interfaz.agent. The
 * MKS is appended to the in-agent's cognition list, and any tab with the same title is replaced.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Listener para añadir un MKS a una Inagent.
 */
class AnadirMksListener implements ActionListener {
    private final Interfaz interfaz;
    /**
     * Name of the MKS picked when the dialog was opened.
     */
    private final String compra;
    private final JDialog dialog;

    AnadirMksListener(Interfaz interfaz, String compra, JDialog dialog) {
        this.interfaz = interfaz;
        this.compra = compra;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Buscar la ina destino
        Inagent auxiliar = new Inagent();
        Inagent encontrar = auxiliar.Buscaina(interfaz.elementopintado, interfaz.agent);
        // Buscar el mks a añadir
        Mks compruebo = new Mks();
        Mks ina = compruebo.Buscamks(compra, interfaz.agent);
        // Enlazar mks a inagent
        encontrar.cognition.add(ina);
        // Pintar
        Pintar pinto = new Pintar();
        JPanel pin = new JPanel();
        pin.setLayout(new GridLayout(1, 1));
        pinto.Pintarinagent(pin, encontrar);
        // Actualizar pestañas
        int repetido = interfaz.comprobarSolapa("Inagent: " + encontrar.nombre);
        if (repetido != -1) {
            interfaz.solapas.remove(repetido);
        }
        interfaz.solapas.addTab("Inagent: " + encontrar.nombre, pin);
        int contador = interfaz.solapas.getTabCount();
        interfaz.solapas.setSelectedIndex(contador - 1);
        // The dialog closes only after the tab has been rebuilt.
        dialog.dispose();
    }
}
