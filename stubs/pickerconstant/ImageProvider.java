// Stand-in for the image picker library's ImageProvider constant (com.github.dhaval2404:imagepicker,
// com.github.dhaval2404.imagepicker.constant.ImageProvider, not served): where the image comes from.
package pickerconstant;

public enum ImageProvider {
    GALLERY, CAMERA, BOTH
}
