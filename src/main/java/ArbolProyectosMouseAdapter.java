/*
 * Forwards mouse clicks on the project tree to Interfaz.arbolProyectos_mouseClicked, so the click
 * handling stays in the main window.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ArbolProyectosMouseAdapter extends MouseAdapter {
    private final Interfaz interfaz;

    ArbolProyectosMouseAdapter(Interfaz interfaz) {
        this.interfaz = interfaz;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        interfaz.arbolProyectos_mouseClicked(e);
    }
}
