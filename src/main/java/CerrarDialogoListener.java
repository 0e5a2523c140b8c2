/*
 * Closes the dialog it was built with when the button fires, without changing any Interfaz state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class CerrarDialogoListener implements ActionListener {
    private final Interfaz interfaz;
    private final JDialog dialog;

    CerrarDialogoListener(Interfaz interfaz, JDialog dialog) {
        this.interfaz = interfaz;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
}
