package com.hb.adcore.manager;

/**
 * Final class with no members.
 */
public final class ManagerStub {

}
