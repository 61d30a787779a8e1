package bindings

/** fragment_post's generated binding under the name PostFragment imports. */
typealias FragmentPostBinding = com.quavotor.whabe.databinding.FragmentPostBinding
