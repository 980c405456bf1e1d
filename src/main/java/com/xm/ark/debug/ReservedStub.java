package com.xm.ark.debug;

class ReservedStub {
}
