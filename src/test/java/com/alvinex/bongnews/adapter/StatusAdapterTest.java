/*
 * Checks StatusAdapter.format. Values under 1000 stay whole, and larger ones are shown in
 * thousands with one decimal, which is dropped when it is zero (2000 gives 2k). Negatives keep
 * their sign, and Long.MIN_VALUE gives -9.2E.
 */
package com.alvinex.bongnews.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatusAdapterTest {

    @Test
    public void formatAbbreviatesCounts() {
        assertEquals("999", StatusAdapter.format(999));
        assertEquals("1.2k", StatusAdapter.format(1234));
        assertEquals("2k", StatusAdapter.format(2000));
        assertEquals("15k", StatusAdapter.format(15000));
        assertEquals("-1.5k", StatusAdapter.format(-1500));
        assertEquals("-9.2E", StatusAdapter.format(Long.MIN_VALUE));
    }
}
