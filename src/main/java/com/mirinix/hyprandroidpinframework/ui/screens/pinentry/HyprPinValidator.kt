package com.mirinix.hyprandroidpinframework.ui.screens.pinentry

/**
 * Checks a complex PIN against the rules the enrol screen shows as hints: no straight sequence of
 * digits and no single repeated digit.
 */
class HyprPinValidator {

    enum class Rule {
        /** Every digit follows the one before it by one, upwards or downwards ("123456", "987654"). */
        SEQUENCE,

        /** Every character is the same ("111111"). */
        REPEATING
    }

    /**
     * True when the PIN breaks any of the given rules.
     */
    fun checkAny(pin: String, vararg rules: Rule): Boolean = rules.any { isViolated(pin, it) }

    private fun isViolated(pin: String, rule: Rule): Boolean {
        if (pin.length < 2) {
            return false
        }
        val steps = pin.zipWithNext { a, b -> b - a }
        return when (rule) {
            Rule.SEQUENCE -> steps.all { it == 1 } || steps.all { it == -1 }
            Rule.REPEATING -> steps.all { it == 0 }
        }
    }
}
