package hu.rallaza.template;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.xhtmlrenderer.layout.SharedContext;
import org.xhtmlrenderer.pdf.ITextRenderer;

import lombok.SneakyThrows;

/**
 * Processor that transforms HTML template to PDF.
 *
 */
public class TTemplateProcessor {
    /** List of files to load as font and use within renderer. */
    private final List<String> fontPaths = new ArrayList<>();

    /**
     * Add a font to the generator.
     * @param path The resource path / classpath path of the font.
     * @return Builder-pattern usage.
     */
    public TTemplateProcessor addFont(String path) {
        fontPaths.add(path);
        return this;
    }

    /**
     * Process the HTML into a rendered PDF.
     * @param html The fully merged HTML document.
     * @return PDF in bytes.
     * @throws com.lowagie.text.DocumentException Thrown during render.
     */
    @SneakyThrows
    public byte[] process(String html) {
        Document document = Jsoup.parse(html);
        // The renderer reads its input as XML, so jsoup's lenient parse is written back out as
        // well-formed markup.
        document.outputSettings().syntax(Document.OutputSettings.Syntax.xml);
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            ITextRenderer renderer = new ITextRenderer();
            SharedContext sharedContext = renderer.getSharedContext();
            sharedContext.setPrint(true);
            sharedContext.setInteractive(false);
            // Fonts are registered before the document is set and laid out, so layout can resolve
            // them.
            for (String fontPath : this.fontPaths) {
                // Identity-H with embedding keeps non-Latin glyphs and puts the font into the PDF.
                renderer.getFontResolver().addFont(fontPath, "Identity-H", true);
            }
            renderer.setDocumentFromString(document.html());
            renderer.layout();
            renderer.createPDF(baos);
            return baos.toByteArray();
        }
    }
}
