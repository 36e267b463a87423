package sns.option

/**
 * Null becomes None; anything else is wrapped in Some.
 */
fun <T> T?.toOption(): Option<T> = toOption(this)

/**
 * The empty option, typed for the caller.
 */
fun <T> none(): Option<T> = Option.None

typealias None = Option.None

typealias Some<T> = Option.Some<T>
