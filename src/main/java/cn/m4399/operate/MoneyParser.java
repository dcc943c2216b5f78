/*
 * Turns a comma list of whole amounts into integers; toString prints them as "[10, 20, 50]".
 */
package cn.m4399.operate;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** The amounts of a comma-separated list such as "10,20,50". */
final class MoneyParser {
    private final List<Integer> amounts = new ArrayList<>();

    static MoneyParser parse(String money) {
        MoneyParser parser = new MoneyParser();
        for (String value : money.split(",")) {
            // parseInt accepts no spaces or decimals, so "10, 20" or an empty string throws
            // NumberFormatException.
            parser.amounts.add(Integer.parseInt(value));
        }
        return parser;
    }

    @NonNull
    @Override
    public String toString() {
        return amounts.toString();
    }
}
