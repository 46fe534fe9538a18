/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): told about the game's exit.
 */
package com.dordavex.rh.listener;

public interface RHExitListener {
}
