package navhost

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import navigation.findNavController

/** The main screen's nav controller (its nav host is R.id.fragment_container). */
fun navController(activity: FragmentActivity): NavController = findNavController(activity)
