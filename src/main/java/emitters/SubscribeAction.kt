package emitters

import app.listeners2.SearchQueryListener
import com.quavotor.whabe.presentation.main.SearchFragment
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * The source of an Observable, picked by kind. Kind 15: the search screen's query texts (every
 * change and submit of its search field); the target is the SearchFragment.
 */
class SubscribeAction(private val kind: Int, private val target: Any) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val fragment = target as SearchFragment
        fragment.binding.searchField.setOnQueryTextListener(SearchQueryListener(fragment, emitter))
    }
}
