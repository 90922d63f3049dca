/*
 * Static helpers that move text, screen captures, RTF documents and vector pictures between Swing
 * components and the clipboard, plus SVG export of a component. Most methods act on CLIPBOARD, the
 * system clipboard fetched once when the class loads, while getClipboard keeps a separate, lazily
 * chosen Clipboard with its own fallbacks. Capture paths grab a screen rectangle, encode it as
 * JPEG inside an iText RTF document and publish it through setContents, which reports an
 * unavailable clipboard in a warning dialog instead of throwing. Vector copies go through
 * SimpleClipGraphics, with the format picked from the saved ClipBoardBean settings.
 */
package graphics.clipboard;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.ImgWMF;
import com.lowagie.text.Jpeg;
import com.lowagie.text.Paragraph;
import com.lowagie.text.rtf.RtfWriter;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import futils.Futil;
import futils.ReaderUtil;

import graphics.clipboard.datatransfer.AWTClipboard;
import graphics.clipboard.datatransfer.JNLPClipboard;
import graphics.clipboard.datatransfer.OSXClipboard;
import graphics.dclap.SavePICT;
import graphics.formats.vectorClipboard.SimpleClipGraphics;

import gui.In;
import gui.TestJDialogTranslucent;

import j2d.ImageUtils;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.SystemFlavorMap;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.svggen.SVGGraphics2DIOException;
import org.w3c.dom.DOMImplementation;

import utils.PrintUtils;

public class ClipBoardUtils{
    /**
     * Fetched at class load, so every method using it shares one system clipboard for the life of
     * the JVM.
     */
    private final static Clipboard CLIPBOARD = Toolkit.getDefaultToolkit().getSystemClipboard();

    public static void captureScreen() {
        try {
            // Prompts for a screen region and then, inside copyToClipboardAsRtf, for a caption;
            // each checked failure is shown to the user rather than propagated.
            copyToClipboardAsRtf(In.getRectangle("select a screen area for capture"));
        } catch (IOException e) {
            In.message(e);
        } catch (DocumentException e) {
            In.message(e);
        } catch (AWTException e) {
            In.message(e);
        }
    }

    public static void copyToClipboardAsRtf(Rectangle rect)
            throws AWTException, IOException, DocumentException
    {
        copyImageAndTextToClipboardAsRtf (ImageUtils.getImage(rect), In.getString("Enter Caption"));
    }

    public static String getTextFromClipboard(){
        Transferable transferable = CLIPBOARD.getContents(ClipBoardUtils.class);
        try{
            // An empty clipboard (null transferable) or content without a string flavor both land
            // in the catch and surface as an IllegalStateException carrying the original message.
            return (String) transferable.getTransferData(DataFlavor.stringFlavor);
        }catch (Exception e){
            e.printStackTrace();
            throw new IllegalStateException(e.getMessage());
        }
    }

    public static Reader createClipboardReader() {
        // The reader is a snapshot of the text at call time; later clipboard changes do not reach
        // it.
        String available = getTextFromClipboard();
        return new StringReader(available);
    }

    public static Writer createClipboardWriter() {
        return new ClipboardWriter();
    }

    public static boolean isContentAvailable() {
        return  CLIPBOARD.getContents(ClipBoardUtils.class) != null;
    }

    public static void saveTextToClipboard(String val) {
        Clipboard pasteboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        StringSelection contents = new StringSelection(val);
        // The StringSelection serves as its own ClipboardOwner, so no caller object is notified
        // when another program takes the clipboard.
        pasteboard.setContents(contents, contents);
    }

    public static Image getClipBoardImage() throws UnsupportedFlavorException, IOException {
        Transferable content = CLIPBOARD.getContents(null);
        PrintUtils.print(content.getTransferDataFlavors());
        // Flavors are tried in order: a ready Image, then a PICT byte stream decoded by ImageIO,
        // then RTF, which is only printed to the console; the RTF case and any other content end
        // with null.
        if (content.isDataFlavorSupported(DataFlavor.imageFlavor))
            return (Image) content.getTransferData(DataFlavor.imageFlavor);
        else {
            DataFlavor dataFlavor = new DataFlavor(InputStream.class, "filters/x-pict");
            if (content.isDataFlavorSupported(dataFlavor))
                return ImageUtils.getImage(ImageIO.read((InputStream) content.getTransferData(dataFlavor)));
            else{
                dataFlavor = new DataFlavor(InputStream.class, "text/rtf");
                if (content.isDataFlavorSupported(dataFlavor)){
                    InputStream rtf = (InputStream)content.getTransferData(dataFlavor);
                    BufferedReader br = new BufferedReader(new InputStreamReader(rtf));
                    PrintUtils.print(ReaderUtil.getReaderAsStringArray(br));
                }

            }
        }
        return null;
    }


    public static Object getJPeg(Rectangle rect) throws AWTException, IOException {
        ByteArrayOutputStream outs = new ByteArrayOutputStream();
        JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(outs);
        BufferedImage img = ImageUtils.captureScreen(rect);
        JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(img);
        // Quality 1 is the highest JPEG quality setting, and false leaves baseline encoding
        // unforced.
        param.setQuality(1, false);
        encoder.setJPEGEncodeParam(param);
        encoder.encode(img);
        outs.close();
        return outs.toByteArray();
    }

    public static boolean setContents (String text, ClipboardOwner clipboardOwner){
        return setContents(new StringSelection(text), clipboardOwner);
    }

    public static boolean setContents (Transferable contents, ClipboardOwner clipboardOwner){
        boolean success = true;
        try{
            // The clipboard throws IllegalStateException when it is unavailable, for example while
            // another application holds it; that case becomes a warning dialog and a false return,
            // while any other exception still propagates.
            CLIPBOARD.setContents(contents, clipboardOwner);
        }catch (IllegalStateException e){
            showWarning(e);
            success = false;
        }
        return  success;
    }

    private static void showWarning(Exception e) {
        JOptionPane.showMessageDialog(null, "Couldn't copy to clipboard.\n" +
                e.toString(), "Problem", JOptionPane.WARNING_MESSAGE);
    }

    public static boolean setContents (Image image, ClipboardOwner clipboardOwner){
        return setContents(new ImageTransferable(image), clipboardOwner);
    }

    public static boolean setContents (JComponent jComponent, ClipboardOwner clipboardOwner){
        return setContents(new VectorGraphicsTransferable(jComponent), clipboardOwner);
    }

    public static boolean setImageContents (Component component, ClipboardOwner clipboardOwner){
        return setContents(new ImageTransferable(component), clipboardOwner);
    }

    public static void setRtfContents(ByteArrayOutputStream outStream, ClipboardOwner clipboardOwner) {
        // Copies the finished RTF bytes into a fresh input stream; the boolean result of
        // setContents is discarded here.
        InputStream inputStream = new ByteArrayInputStream(outStream.toByteArray());
        setContents(new RtfTransferable(inputStream), clipboardOwner);
    }

    public static void copyImageAndTextToClipboardAsRtf(BufferedImage img, String text)
            throws IOException, DocumentException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        Document document = new Document();
        RtfWriter.getInstance(document, outStream);

        document.open();
        // The image goes in as JPEG bytes, followed by a caption paragraph that starts on a new
        // line.
        byte[] imgBytes = ImageUtils.getJpgBytes(img);
        document.add(new Jpeg(imgBytes));
        document.add(new Paragraph("\n" + text));
        // Closing the document completes the RTF output; the buffer is only read after this point,
        // by setRtfContents.
        document.close();

        setRtfContents(outStream, null);
    }

    public static void convertClipboardToRtf()
            throws UnsupportedFlavorException, IOException, DocumentException {
        Image image = getClipBoardImage();
        String text = "clipboard";
        // The image is shown in a window before being rewritten as RTF under the fixed caption
        // "clipboard".
        ImageUtils.displayImage(image, text);
        ClipBoardUtils.copyImageAndTextToClipboardAsRtf(ImageUtils.getBufferedImage(image), text);
    }

    public static void transparentDialogToClipBoard() {
        TestJDialogTranslucent jd = new TestJDialogTranslucent();
        jd.setSize(200, 200);
        // Modal, so setVisible blocks until the dialog is dismissed; the ClipboardAction listener
        // performs the capture when the dialog reports windowClosed.
        jd.setModal(true);
        jd.setTitle("close to capture");
        jd.addWindowListener(new ClipboardAction(jd));
        jd.setVisible(true);
        System.out.println(jd.getSize());
    }


    public static void copyUsingBean(Component component, JFrame jFrame){
        ClipBoardBean bean = ClipBoardBean.restore();
        Dimension size = component.getSize();
        // The clip surface matches the component's current size. The following chain applies the
        // first enabled flag in the order direct PICT, EMF, RTF-wrapped PICT, EMF for Windows,
        // PDF, WMF. With both emf and wmf set, the format code is 2; with no flag set,
        // SimpleClipGraphics keeps whatever format it starts with.
        SimpleClipGraphics clip = new SimpleClipGraphics(size.width, size.height);

        // picture format codes understood by SimpleClipGraphics
        if (bean.isDirectPict())
            clip.setPictureFormat(5);
        else if (bean.isEmf())
            clip.setPictureFormat(2);
        else if (bean.isRtfWrapperedPict())
            clip.setPictureFormat(3);
        else if (bean.isEmfWindows())
            clip.setPictureFormat(4);
        else if (bean.isPdf())
            clip.setPictureFormat(6);
        else if (bean.isWmf())
            clip.setPictureFormat(1);

        Graphics2D g2 = clip.getGraphics();
        // Clipping to the component's bounds keeps painting inside the picture size handed to
        // SimpleClipGraphics.
        g2.setClip(0, 0, size.width, size.height);

        component.paint(g2);
        // Drawing ends with dispose, and only then is the picture placed on the clipboard.
        g2.dispose();
        clip.copyToClipboard();
    }

    /**
     * Window listener that, once the dialog closes, captures the rectangle reported by the
     * dialog's getRect and copies it as RTF with a fixed caption.
     */
    static public class ClipboardAction extends WindowAdapter {
        private final TestJDialogTranslucent jd;

        public ClipboardAction(TestJDialogTranslucent jd) {
            this.jd = jd;
        }

        public void windowClosed(WindowEvent e) {
            try {
                copyImageAndTextToClipboardAsRtf(ImageUtils.getImage(jd.getRect()), "ShareWare Demo");
            } catch (AWTException e1) {
                In.message(e1);
            } catch (IOException e1) {
                In.message(e1);
            } catch (DocumentException e1) {
                In.message(e1);
            }
        }
    }

    public static DataFlavor[] getTransferDataFlavors(){
        return CLIPBOARD.getAvailableDataFlavors();
    }

    private static Clipboard instance;

    public static Clipboard getClipboard() {
        // The first successful choice is cached, so later calls return the same instance until
        // setClipboard replaces it.
        if (instance != null)
            return instance;
        try {
            instance = new OSXClipboard(Toolkit.getDefaultToolkit().getSystemClipboard());
        }catch (SecurityException e1) {
            try {
                // Reflection keeps javax.jnlp out of compile-time dependencies; any failure,
                // including the class being absent, drops to a clipboard local to this JVM.
                Class<?> serviceManager = Class.forName("javax.jnlp.ServiceManager");
                Method lookup = serviceManager.getMethod("lookup", new Class<?>[] {String.class});
                Object clipboardService = lookup.invoke(null, new Object[] {"javax.jnlp.ClipboardService"});
                instance = new JNLPClipboard(clipboardService);
            }catch (Exception e2) {
                instance = new AWTClipboard(new Clipboard("JVM Local Clipboard"));
            }
        }
        return instance;
    }

    public static void setClipboard(Clipboard clipBoard) {
        // Overrides the cached clipboard; passing null makes the next getClipboard call detect one
        // again.
        instance = clipBoard;
    }


    public static void saveSvg(Component component) throws SVGGraphics2DIOException {
        DOMImplementation impl = GenericDOMImplementation.getDOMImplementation();
        String svgNS = "http://www.w3.org/2000/svg";
        org.w3c.dom.Document doc = impl.createDocument(svgNS, "svg", null);
        SVGGraphics2D svgGenerator = new SVGGraphics2D(doc);
        // Painting into SVGGraphics2D records the component's drawing as SVG DOM elements.
        component.paint(svgGenerator);
        svgGenerator.dispose();
        // The user chooses the destination; the true argument makes Batik write styling as CSS
        // style attributes.
        svgGenerator.stream(Futil.getWriteFile("select an svg for output").getAbsolutePath(), true);
    }


    public static void saveSvg(Component component, File file) throws SVGGraphics2DIOException {
        DOMImplementation impl = GenericDOMImplementation.getDOMImplementation();
        String svgNS = "http://www.w3.org/2000/svg";
        org.w3c.dom.Document doc = impl.createDocument(svgNS, "svg", null);
        SVGGraphics2D svgGenerator = new SVGGraphics2D(doc);
        component.paint(svgGenerator);
        svgGenerator.dispose();
        // Same as the prompting variant, but writes straight to the given file.
        svgGenerator.stream(file.getAbsolutePath(), true);
    }

    public static void copyToClipboardAsDirectPict(Component component) throws ClassNotFoundException, IOException {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable transfer = getDirectPictTransferAgent(component);
        // Writes to the system clipboard directly, with no owner and no warning dialog if the
        // clipboard is unavailable.
        clipboard.setContents(transfer, null);
    }

    /**
     * The PICT bytes are produced once, up front. Every getTransferData call returns the same
     * stream, rewound to its start.
     */
    private static Transferable getDirectPictTransferAgent(Component component) throws ClassNotFoundException, IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        new SavePICT().paintComponent(component, stream);
        stream.close();

        byte[] byteArray = stream.toByteArray();
        final java.io.ByteArrayInputStream bis = new java.io.ByteArrayInputStream(byteArray);

        final DataFlavor pictFlavor = new DataFlavor("image/pict", "Mac Pict file");
        final DataFlavor flavors[] = new DataFlavor[]{pictFlavor};

        SystemFlavorMap map = (SystemFlavorMap) SystemFlavorMap.getDefaultFlavorMap();
        // Maps the PICT flavor to the native "com.apple.pict" type in the default flavor map so
        // the platform can recognise it.
        map.addUnencodedNativeForFlavor(pictFlavor, "com.apple.pict");

        return new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return flavors;
            }
            public boolean isDataFlavorSupported(DataFlavor df) {
                return df.equals(flavors[0]);
            }
            public Object getTransferData(DataFlavor df) throws UnsupportedFlavorException, IOException {
                // The requested flavor is not checked here, so every call returns the PICT stream.
                bis.reset();
                return bis;
            }
        };
    }


    public static void main (String [] args){
        // Prints the flavors currently on the system clipboard, showing what another application
        // has offered.
        PrintUtils.print(getTransferDataFlavors());
    }
}
