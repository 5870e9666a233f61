package app.browser

/**
 * Whether the page a tab shows came over a secure connection.
 */
enum class SecurityState {
    /**
     * Only these two states exist, so nothing between secure and insecure can be expressed here.
     */
    SECURE,
    INSECURE
}
