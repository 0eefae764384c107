package `in`.dortavel.calculator.exception

/**
 * Exception thrown when a model object is not valid.
 */
class ModelException : Exception {

    /**
     * Whether the page needs to be finished.
     */
    var isPageFinished: Boolean = false

    /**
     * Constructs a ModelException with `null`
     * as its error detail message.
     */
    constructor() : super()

    /**
     * Constructs a new exception with the specified detail message.
     *
     * @param detailMessage
     * the detail message pertaining to this exception.
     */
    constructor(detailMessage: String) : super(detailMessage)

    /**
     * Constructs a new exception with the specified detail message and
     * cause.
     *
     * @param detailMessage
     * the detail message pertaining to this exception.
     * @param throwable
     * the cause of this exception.
     */
    constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable)

    /**
     * Constructs a new exception with the specified cause and a detail
     * message.
     *
     * @param throwable
     * the cause of this exception.
     */
    constructor(throwable: Throwable) : super(throwable)
}
