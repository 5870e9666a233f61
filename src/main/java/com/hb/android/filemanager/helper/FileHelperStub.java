package com.hb.android.filemanager.helper;

public final class FileHelperStub {
}
