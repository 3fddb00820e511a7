package hu.rallaza.template;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;

import lombok.SneakyThrows;

/**
 * Merge PDFs into one PDF file.
 *
 *
 */
public class TPDFMerge {
    /** Merge context. */
    private final PDFMergerUtility merger = new PDFMergerUtility();
    /** Whether to pad documents with an odd page count with a blank page. */
    private final boolean onlyOddPages;

    /** Default constructor. */
    public TPDFMerge() {
        this.onlyOddPages = false;
    }

    /**
     * Constructor that initializes with option for odd number of pages.
     * @param onlyOddPages The setting for odd pages.
     */
    public TPDFMerge(boolean onlyOddPages) {
        this.onlyOddPages = onlyOddPages;
    }

    /**
     * Get number of pages from PDF document.
     * @param pdf PDF to count pages on.
     * @return Number of pages.
     */
    @SneakyThrows
    private int getPageCount(byte[] pdf) {
        PDDocument doc = PDDocument.load(pdf);
        int numberOfPages = doc.getNumberOfPages();
        doc.close();
        return numberOfPages;
    }
    /**
     * Add a document into the merged document.
     * @param pdf The pdf to add.
     * @return Builder-pattern usage.
     */
    @SneakyThrows
    public TPDFMerge addDoc(byte[] pdf) {
        // Sources are kept in call order and only read when getMerged runs, so the blank page
        // added below lands directly after this document.
        merger.addSource(new ByteArrayInputStream(pdf));
        if (this.onlyOddPages) {
            // The bytes are parsed a second time just to count pages; the stream added above stays
            // unread until the merge.
            int pageCount = getPageCount(pdf);
            if ((pageCount % 2) != 0) {
                // A one-page blank turns a 3-page document into 4, so the next document starts on
                // page 5, an odd page.
                merger.addSource(getClass().getClassLoader().getResourceAsStream("pdf/blank.pdf"));
            }
        }
        return this;
    }

    /**
     * Retrieve merged bytes.
     * @return Merged PDF bytes.
     * @throws IOException Thrown by the merge.
     */
    @SneakyThrows
    public byte[] getMerged() {
        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            merger.setDestinationStream(output);
            merger.mergeDocuments(MemoryUsageSetting.setupMainMemoryOnly());
            return output.toByteArray();
        }
    }

}
