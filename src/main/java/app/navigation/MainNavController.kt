package app.navigation

import androidx.navigation.NavController
import com.quavotor.whabe.presentation.main.MainActivity

/** The main screen's nav controller (the NavHostFragment in R.id.fragment_container). */
fun MainActivity.mainNavController(): NavController = navigation.findNavController(this)
