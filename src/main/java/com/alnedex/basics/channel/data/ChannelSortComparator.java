/*
 * Raw Comparator that casts both arguments to Channel and orders them by ascending sort value;
 * ChannelRepository.sortChannels uses it.
 */
package com.alnedex.basics.channel.data;

import com.alnedex.se.model.Channel;

import java.util.Comparator;

class ChannelSortComparator implements Comparator {

    final ChannelRepository repository;

    ChannelSortComparator(ChannelRepository repository) {
        this.repository = repository;
    }

    public int compareSort(Channel left, Channel right) {
        // Compares explicitly rather than subtracting, so extreme sort values cannot overflow.
        return left.getSort() > right.getSort() ? 1 : left.getSort() < right.getSort() ? -1 : 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSort((Channel)o1, (Channel)o2);
    }
}
