package bindings

/** The account screen's views: fragment_account.xml's generated binding. */
typealias AccountBinding = com.quavotor.whabe.databinding.FragmentAccountBinding
