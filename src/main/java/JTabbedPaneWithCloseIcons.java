import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * Solapas con un icono de cierre junto al titulo; un click sobre el icono cierra esa solapa.
 * getTitleAt sigue devolviendo el titulo tal cual.
 */
class JTabbedPaneWithCloseIcons extends JTabbedPane {

	JTabbedPaneWithCloseIcons() {
		addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				int solapa = getUI().tabForCoordinate(JTabbedPaneWithCloseIcons.this, e.getX(), e.getY());
				if (solapa != -1 && ((IconoCerrar) getIconAt(solapa)).donde.contains(e.getX(), e.getY())) {
					removeTabAt(solapa);
				}
			}
		});
	}

	public void addTab(String title, Component component) {
		super.addTab(title, new IconoCerrar(), component);
	}

	/** Una X de 8x8 que recuerda donde se pinto por ultima vez. */
	static class IconoCerrar implements Icon {

		Rectangle donde = new Rectangle();

		public void paintIcon(Component c, Graphics g, int x, int y) {
			donde.setBounds(x, y, getIconWidth(), getIconHeight());
			g.setColor(Color.black);
			g.drawLine(x, y, x + 7, y + 7);
			g.drawLine(x + 7, y, x, y + 7);
		}

		public int getIconWidth() {
			return 8;
		}

		public int getIconHeight() {
			return 8;
		}
	}
}
