/*
 * Unchecked exception that always carries the fixed message "unauthorized".
 */
package app.caldanex.core.staff

class UnauthorizedException : RuntimeException("unauthorized")
