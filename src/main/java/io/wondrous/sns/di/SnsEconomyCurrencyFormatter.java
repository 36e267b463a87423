/*
 * Formats currency amounts for CurrencyFormatter callers by delegating each value to the static
 * formatCurrencyAmount of sns.economy.SnsEconomyManager.
 */
package io.wondrous.sns.di;

import io.wondrous.sns.SnsEconomyManager;

import sns.economy.currency.CurrencyFormatter;

public final class SnsEconomyCurrencyFormatter implements CurrencyFormatter {

    private final SnsEconomyManager manager;

    public SnsEconomyCurrencyFormatter(SnsEconomyManager manager) {
        this.manager = manager;
    }

    @Override
    public String format(long value) {
        return sns.economy.SnsEconomyManager.formatCurrencyAmount(value);
    }
}
