package app.posts

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.QuerySnapshot

/** Every sponsored post of the ads collection. */
fun CollectionReference.getAdsTask(): Task<QuerySnapshot> = get()
