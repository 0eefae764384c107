/*
 * Image source for OCR; OcrData defaults to NONE and parcels it by name.
 */
package `in`.dortavel.dortavel_vision

import androidx.annotation.Keep

@Keep
enum class OcrImageMode {
    NONE, CAMERA, GALLERY, PATH,CAMERA_LIVE
}
