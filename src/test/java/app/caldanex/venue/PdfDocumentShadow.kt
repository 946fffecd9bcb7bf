/*
 * Gives PdfDocument's natives host bodies so drawing a PDF runs in tests. Every document and page
 * gets the same handle, 1, and no per-document state is kept; finish, write and close do nothing.
 */
package app.caldanex.venue

import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host stand-in: Robolectric has no PdfDocument natives (an unshadowed native answers 0, which
 * PdfDocument reads as "closed"). Documents and pages get a handle, so pages draw on Robolectric's
 * recording canvas; the native PDF writer is absent, so nothing is written into the stream.
 */
@Implements(PdfDocument::class)
class PdfDocumentShadow {
    @Implementation fun nativeCreateDocument(): Long = 1L
    @Implementation fun nativeFinishPage(doc: Long) = Unit
    @Implementation fun nativeWriteTo(doc: Long, out: OutputStream, chunk: ByteArray) = Unit
    @Implementation fun nativeClose(doc: Long) = Unit

    companion object {
        /**
         * nativeStartPage is static in PdfDocument, so its shadow sits in the companion with
         * JvmStatic to match.
         */
        @JvmStatic @Implementation
        fun nativeStartPage(doc: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long = 1L
    }
}
