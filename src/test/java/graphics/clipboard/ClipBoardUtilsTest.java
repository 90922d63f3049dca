/*
 * Tests ClipBoardUtils and ClipBoardBean through the display's system clipboard, putting text,
 * images, painted panels and vector copies on it and reading them back by flavour. GUI steps that
 * block, such as the screen capture and the dialogs, run on helper threads, and the test answers
 * them with Robot and the Dialogs helpers. The tests share one clipboard and one saved bean, so
 * each test sets its own content or bean settings before reading.
 */
package graphics.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lowagie.text.ImgWMF;
import com.lowagie.text.pdf.PdfReader;

import gui.Dialogs;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Runs under Xvfb: each test reads back what reached the display's clipboard. */
public class ClipBoardUtilsTest {

	/** an 80x70 red panel with a blue square at 10,10 */
	private static JPanel panel() {
		// Paints a fixed picture regardless of size, so the copies have known colours at known
		// pixels.
		JPanel p = new JPanel() {
			protected void paintComponent(Graphics g) {
				g.setColor(Color.red);
				g.fillRect(0, 0, 80, 70);
				g.setColor(Color.blue);
				g.fillRect(10, 10, 20, 20);
			}
		};
		// Without a window, the panel needs an explicit size, and the copies take their 80x70
		// extent from it (picw80 and pich70 in the RTF, page width 80 in the PDF).
		p.setSize(80, 70);
		return p;
	}

	private static byte[] read(String mimeType) throws Exception {
		// A DataFlavor built from a bare MIME type has InputStream as its representation class, so
		// the data is read as a stream to the end.
		Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		DataFlavor flavor = new DataFlavor(mimeType, null);
		assertTrue(mimeType, t.isDataFlavorSupported(flavor));
		return ((InputStream) t.getTransferData(flavor)).readAllBytes();
	}

	private static String rtf() throws Exception {
		// ISO-8859-1 maps each byte to one char, so the RTF's control words survive unchanged.
		return new String(read("text/rtf"), "ISO-8859-1");
	}

	@Test
	public void textGoesInAndOut() throws Exception {
		ClipBoardUtils.saveTextToClipboard("one");
		assertEquals("one", ClipBoardUtils.getTextFromClipboard());
		Writer w = ClipBoardUtils.createClipboardWriter();
		w.write("two");
		w.flush();
		w.write("three");
		// flush put "two" on the clipboard, while the unflushed "three" has not reached it yet.
		assertEquals("two", ClipBoardUtils.getTextFromClipboard());
		w.close();
		// Closing the writer puts the remaining "three" on the clipboard.
		assertEquals("three", new BufferedReader(ClipBoardUtils.createClipboardReader()).readLine());
		assertTrue(ClipBoardUtils.setContents("four", null));
		assertTrue(ClipBoardUtils.isContentAvailable());
		assertTrue(Arrays.asList(ClipBoardUtils.getTransferDataFlavors()).contains(DataFlavor.stringFlavor));
		ClipBoardUtils.main(new String[0]);
		// Running main with no arguments leaves the text "four" on the clipboard.
		assertEquals("four", ClipBoardUtils.getTextFromClipboard());
		// no text on the clipboard
		ClipBoardUtils.setContents(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), null);
		assertTrue(ClipBoardUtils.isContentAvailable());
		try {
			ClipBoardUtils.getTextFromClipboard();
			fail("an image is no text");
		} catch (IllegalStateException e) {
		}
	}

	@Test
	public void imagesKeepTheirPixels() throws Exception {
		BufferedImage img = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		img.setRGB(1, 2, 0x123456);
		assertTrue(ClipBoardUtils.setContents(img, null));
		assertEquals(0x123456, ((BufferedImage) ClipBoardUtils.getClipBoardImage()).getRGB(1, 2) & 0xffffff);
		// The panel is painted into an image, red around a blue square at (10,10), and (5,5) and
		// (15,15) check both colours.
		ClipBoardUtils.setImageContents(panel(), null);
		BufferedImage painted = (BufferedImage) ClipBoardUtils.getClipBoardImage();
		assertEquals(0xff0000, painted.getRGB(5, 5) & 0xffffff);
		assertEquals(0x0000ff, painted.getRGB(15, 15) & 0xffffff);
		// a picture stream, read through ImageIO
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		// A custom "filters/x-pict" flavour carrying PNG bytes, which getClipBoardImage must
		// decode through ImageIO into the same pixel.
		final DataFlavor pict = new DataFlavor(InputStream.class, "filters/x-pict");
		final byte[] bytes = png.toByteArray();
		ClipBoardUtils.setContents(new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[]{pict};
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return pict.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				return new ByteArrayInputStream(bytes);
			}
		}, null);
		assertEquals(0x123456, ((BufferedImage) ClipBoardUtils.getClipBoardImage()).getRGB(1, 2) & 0xffffff);
		// text and RTF hold no image
		ClipBoardUtils.saveTextToClipboard("no image");
		assertNull(ClipBoardUtils.getClipBoardImage());
		// An RTF copy with a caption also gives null as an image.
		ClipBoardUtils.copyImageAndTextToClipboardAsRtf(img, "caption");
		assertNull(ClipBoardUtils.getClipBoardImage());
	}

	@Test
	public void screenAreasGoAsRtf() throws Exception {
		// captureScreen blocks until an area is chosen, so it runs on its own thread while this
		// one drives the mouse.
		Thread capture = new Thread() {
			public void run() {
				ClipBoardUtils.captureScreen();
			}
		};
		capture.start();
		Dialogs.waitForWindow("select a screen area");
		Robot robot = new Robot();
		// Press at (10,10), move through (30,25) and release at (50,40) to select an area.
		robot.mouseMove(10, 10);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseMove(30, 25);
		robot.mouseMove(50, 40);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		Dialogs.answer("my caption", "OK");
		// The 20-second limit keeps a capture that never returns from hanging the test.
		capture.join(20000);
		String rtf = rtf();
		// The RTF must open with its header and hold the caption, a JPEG picture group and the
		// picture bytes written as hex.
		assertTrue(rtf.startsWith("{\\rtf1"));
		assertTrue(rtf.contains("my caption"));
		assertTrue(rtf.contains("\\jpegblip"));
		assertTrue(rtf.contains("ffd8ff"));

		// getJPeg returns encoded bytes for the rectangle, and decoding them must give its width
		// of 40.
		byte[] jpg = (byte[]) ClipBoardUtils.getJPeg(new Rectangle(0, 0, 40, 30));
		assertEquals(40, ImageIO.read(new ByteArrayInputStream(jpg)).getWidth());

		ClipBoardUtils.setImageContents(panel(), null);
		ClipBoardUtils.convertClipboardToRtf();
		// The converted RTF contains the word "clipboard", and a window titled that way is shown
		// and must be disposed here.
		assertTrue(rtf().contains("clipboard"));
		Window shown = Dialogs.waitForWindow("clipboard");
		shown.dispose();

		// transparentDialogToClipBoard blocks until its window closes, so it runs on another
		// thread.
		Thread dialog = new Thread() {
			public void run() {
				ClipBoardUtils.transparentDialogToClipBoard();
			}
		};
		dialog.start();
		final Window w = Dialogs.waitForWindow("close to capture");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The close event is dispatched on the event thread, as a user close would be, and
				// closing is what triggers the capture.
				w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
			}
		});
		dialog.join(20000);
		// An empty task queued behind the close makes sure every event the close posted has run
		// before the clipboard is read.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertTrue(rtf().contains("ShareWare Demo"));
	}

	/**
	 * Turns on one format through its setter, found by reflection (or none when setter is null),
	 * and saves the bean; the copy that follows is expected to use that saved choice.
	 */
	private static void header(String mimeType, String setter, int at, String hex) throws Exception {
		ClipBoardBean bean = new ClipBoardBean();
		if (setter != null)
			ClipBoardBean.class.getMethod("set" + setter, boolean.class).invoke(bean, true);
		bean.save();
		ClipBoardUtils.copyUsingBean(panel(), null);
		byte[] b = read(mimeType);
		assertEquals(setter, hex, hex(b, at, hex.length() / 2));
	}

	/**
	 * Renders n bytes from offset at as lowercase hex, two digits per byte.
	 */
	private static String hex(byte[] b, int at, int n) {
		StringBuilder s = new StringBuilder();
		for (int i = at; i < at + n; i++)
			s.append(String.format("%02x", b[i]));
		return s.toString();
	}

	@Test
	public void vectorCopiesGiveTheirFormat() throws Exception {
		header("image/x-wmf", "Wmf", 0, "d7cdc69a");
		// The WMF bytes must also parse as an ImgWMF without throwing.
		new ImgWMF(read("image/x-wmf"));
		header("image/x-emf", "Emf", 40, "20454d46");
		header("image/emf", "EmfWindows", 0, "01000000");
		header("image/pict", "DirectPict", 522, "001102ff");
		header("text/rtf", "RtfWrapperedPict", 0, "7b5c72746631");
		assertTrue(rtf().contains("\\macpict\\picw80\\pich70\n"));
		header("application/pdf", "Pdf", 0, "255044462d");
		// With no format chosen, the copy is still PDF.
		header("application/pdf", null, 0, "255044462d");
		assertEquals(80, new PdfReader(read("application/pdf")).getPageSize(1).width(), 0.1);
		// direct pict outranks the rest
		ClipBoardBean both = new ClipBoardBean();
		both.setEmf(true);
		both.setDirectPict(true);
		both.save();
		ClipBoardUtils.copyUsingBean(panel(), null);
		read("image/pict");

		// setContents with a component puts a PDF on the clipboard.
		assertTrue(ClipBoardUtils.setContents(panel(), null));
		assertEquals("%PDF", new String(read("application/pdf"), 0, 4));
		ClipBoardUtils.copyToClipboardAsDirectPict(panel());
		// The direct PICT method gives the same bytes at offset 522 as the bean path.
		assertEquals("001102ff", hex(read("image/pict"), 522, 4));
	}

	@Test
	public void svgFilesHoldThePicture() throws Exception {
		File f = File.createTempFile("panel", ".svg");
		ClipBoardUtils.saveSvg(panel(), f);
		String svg = new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
		assertTrue(svg.contains("<svg"));
		// The blue square appears as an SVG rect at its painted position and size.
		assertTrue(svg.contains("<rect x=\"10\" y=\"10\" width=\"20\""));
		File chosen = File.createTempFile("chosen", ".svg");
		// Answers the file dialog that the one-argument saveSvg opens, and the file chosen must
		// equal the one written directly.
		Dialogs.chooseFile(chosen);
		ClipBoardUtils.saveSvg(panel());
		assertEquals(svg, new String(Files.readAllBytes(chosen.toPath()), "ISO-8859-1"));
		// a button paints its gradient as an image, which Batik writes as PNG
		JButton button = new JButton("Press me");
		button.setSize(120, 30);
		ClipBoardUtils.saveSvg(button, f);
		assertTrue(new String(Files.readAllBytes(f.toPath()), "ISO-8859-1").contains("<image"));
	}

	@Test
	public void getClipboardWrapsTheSystemClipboard() throws Exception {
		Clipboard c = ClipBoardUtils.getClipboard();
		// The wrapper is kept, so repeated calls return the same instance, and text passes through
		// it to the system clipboard in both directions.
		assertSame(c, ClipBoardUtils.getClipboard());
		c.setContents(new StringSelection("through the wrapper"), null);
		assertEquals("through the wrapper", ClipBoardUtils.getTextFromClipboard());
		ClipBoardUtils.saveTextToClipboard("from the system");
		assertEquals("from the system", c.getData(DataFlavor.stringFlavor));
		Clipboard local = new Clipboard("local");
		// setClipboard replaces what getClipboard returns.
		ClipBoardUtils.setClipboard(local);
		assertSame(local, ClipBoardUtils.getClipboard());
	}

	@Test
	public void beanEditorSavesTheBean() throws Exception {
		ClipBoardBean saved = new ClipBoardBean();
		saved.setEmf(true);
		saved.save();
		// main opens the bean editor, whose frame is found by the RunBeanPanel it contains.
		ClipBoardBean.main(new String[0]);
		Frame editor = null;
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && Dialogs.find(f, gui.run.RunBeanPanel.class) != null)
				editor = f;
		final JCheckBox[] boxes = new JCheckBox[6];
		int n = 0;
		// The panel holds exactly six checkboxes, one per setting.
		for (java.awt.Component c : Dialogs.find(editor, gui.run.RunBeanPanel.class).getComponents())
			boxes[n++] = (JCheckBox) c;
		assertEquals(6, n);
		for (JCheckBox b : boxes) {
			// Only "emf" is ticked, which matches the bean saved above.
			assertEquals(b.getText(), b.getText().equals("emf"), b.isSelected());
			// Slot 0 is reused to hold the pdf box once every box has been checked.
			if (b.getText().equals("pdf"))
				boxes[0] = b;
		}
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The click runs on the event thread, and the restored bean then shows both pdf
				// and the earlier emf, so a click saves the bean straight away.
				boxes[0].doClick();
			}
		});
		ClipBoardBean restored = ClipBoardBean.restore();
		assertTrue(restored.isPdf());
		assertTrue(restored.isEmf());
		editor.dispose();
	}
}
