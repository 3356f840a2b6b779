// Stand-in for the one-tap sign-in client's sign-out request (the client is not served).
package signin

class OneTapSignInRequest
