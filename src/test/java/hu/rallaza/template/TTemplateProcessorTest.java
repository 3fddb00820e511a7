/*
 * Checks HTML-to-PDF rendering by loading the output with PDFBox. The first test verifies the page
 * count, the text and that the first font resource on the page is the added Liberation Sans. The
 * second checks that loosely written HTML, with unclosed tags and entities, still renders all its
 * words.
 */
package hu.rallaza.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

/**
 * Tests of the HTML to PDF rendering.
 */
public class TTemplateProcessorTest {
    @Test
    public void rendersHtmlWithAddedFont() throws Exception {
        byte[] pdf = new TTemplateProcessor()
                .addFont("org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf")
                .process("<html><body style=\"font-family: 'Liberation Sans'\"><p>Hello Anna</p></body></html>");
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(1, doc.getNumberOfPages());
            assertEquals("Hello Anna", new PDFTextStripper().getText(doc).trim());
            PDResources resources = doc.getPage(0).getResources();
            // Only the first font resource is inspected.
            String font = resources.getFont(resources.getFontNames().iterator().next()).getName();
            // endsWith allows any prefix on the embedded font name; the message shows the actual
            // name on failure.
            assertTrue(font, font.endsWith("LiberationSans"));
        }
    }

    @Test
    public void rendersLooseHtml() throws Exception {
        byte[] pdf = new TTemplateProcessor().process("<p>one<br>two<p>three &nbsp; <b>four");
        try (PDDocument doc = PDDocument.load(pdf)) {
            String text = new PDFTextStripper().getText(doc);
            // Collapses whitespace and the non-breaking space from &nbsp;, so line breaks from br
            // and paragraphs don't affect the comparison.
            assertEquals("one two three four", text.replaceAll("[\\s\u00a0]+", " ").trim());
        }
    }
}
