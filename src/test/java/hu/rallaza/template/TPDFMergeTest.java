/*
 * Tests the PDF merge by rendering small documents with the template processor and reading each
 * page's text back with PDFBox. One test checks that pages keep document order. The other checks
 * that a merge built with true appends a blank page after each document with an odd page count, so
 * documents of 1, 2 and 1 pages give six pages.
 */
package hu.rallaza.template;

import static org.junit.Assert.assertArrayEquals;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

/**
 * Tests of the PDF merge.
 */
public class TPDFMergeTest {
    /** Renders one page per text. */
    private static byte[] pdf(String... pages) {
        // Joins the texts with forced page breaks, so pdf("B1", "B2") gives two pages.
        return new TTemplateProcessor().process(
                "<p>" + String.join("</p><p style=\"page-break-before: always\">", pages) + "</p>");
    }

    /** Text of each page. */
    private static String[] pageTexts(byte[] pdf) throws Exception {
        try (PDDocument doc = PDDocument.load(pdf)) {
            String[] texts = new String[doc.getNumberOfPages()];
            PDFTextStripper stripper = new PDFTextStripper();
            for (int i = 0; i < texts.length; i++) {
                // PDFBox pages are 1-based, so index i reads page i + 1; the trim turns a blank
                // page into "".
                stripper.setStartPage(i + 1);
                stripper.setEndPage(i + 1);
                texts[i] = stripper.getText(doc).trim();
            }
            return texts;
        }
    }

    @Test
    public void mergesInOrder() throws Exception {
        byte[] merged = new TPDFMerge().addDoc(pdf("A")).addDoc(pdf("B1", "B2")).getMerged();
        assertArrayEquals(new String[] {"A", "B1", "B2"}, pageTexts(merged));
    }

    @Test
    public void padsOddDocumentsWithBlankPage() throws Exception {
        byte[] merged = new TPDFMerge(true).addDoc(pdf("A")).addDoc(pdf("B1", "B2")).addDoc(pdf("C")).getMerged();
        assertArrayEquals(new String[] {"A", "", "B1", "B2", "C", ""}, pageTexts(merged));
    }
}
