package io.wondrous.sns.nextdate

/**
 * Forwards a throwable to the view model's error LiveData, or drops it when wrapLevel is 0.
 */
class NextDateViewModelHandler(private val viewModel: NextDateViewModel, private val wrapLevel: Int) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        when (wrapLevel) {
            // the error is ignored
            0 -> Unit
            else -> viewModel.errorMutable.value = throwable
        }
    }
}
