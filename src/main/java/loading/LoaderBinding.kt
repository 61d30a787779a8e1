package loading

/** The loader overlay's views (blurView, progress), as layout loader binds them. */
typealias LoaderBinding = com.quavotor.whabe.databinding.LoaderBinding
